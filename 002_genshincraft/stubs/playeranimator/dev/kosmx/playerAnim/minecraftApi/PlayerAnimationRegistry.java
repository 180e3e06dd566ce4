// Stand-in for playerAnimator's PlayerAnimationRegistry: only the members this project and the
// loader call. At each client resource reload it reads the animations in
// assets/<namespace>/player_animation/*.json (Emotecraft's JSON form: the name, and the ticks of its
// "emote"; the stand-in keeps no keyframes), each under its namespace and name.
package dev.kosmx.playerAnim.minecraftApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import org.slf4j.Logger;

public final class PlayerAnimationRegistry {
    /**
     * Holds only the latest reload's animations.
     */
    private static final HashMap<ResourceLocation, KeyframeAnimation> animations = new HashMap<>();

    @Nullable
    public static KeyframeAnimation getAnimation(ResourceLocation identifier) {
        return animations.get(identifier);
    }

    public static void resourceLoaderCallback(ResourceManager manager, Logger logger) {
        // Cleared first, so animations whose files have been removed do not survive a reload.
        animations.clear();
        manager.listResources("player_animation", location -> location.getPath().endsWith(".json")).forEach((location, resource) -> {
            try (Reader reader = new InputStreamReader(resource.open(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject emote = json.getAsJsonObject("emote");
                String name = json.get("name").getAsString();
                int endTick = emote.get("endTick").getAsInt();
                // Defaults are beginTick 0, stopTick equal to endTick, no loop and returnTick 0. A
                // missing "emote", "name" or "endTick" throws, and that file is skipped.
                KeyframeAnimation animation = new KeyframeAnimation(emote.has("beginTick") ? emote.get("beginTick").getAsInt() : 0, endTick,
                        emote.has("stopTick") ? emote.get("stopTick").getAsInt() : endTick, emote.has("isLoop") && emote.get("isLoop").getAsBoolean(),
                        emote.has("returnTick") ? emote.get("returnTick").getAsInt() : 0, Map.of("name", name));
                // The key uses the file's namespace but the JSON name, lowercased with spaces
                // removed. For example, "Wave Hello" becomes <namespace>:wavehello. When two names
                // fold to the same key, the one read last wins.
                animations.put(ResourceLocation.fromNamespaceAndPath(location.getNamespace(), name.toLowerCase(Locale.ROOT).replace(" ", "")), animation);
            } catch (IOException | RuntimeException e) {
                logger.warn("Failed to load player animation {}", location, e);
            }
        });
    }
}
