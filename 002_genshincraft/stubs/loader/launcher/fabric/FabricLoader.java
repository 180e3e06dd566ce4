// Stand-in for Fabric Loader's launch of the client: creates the game, calls the entrypoints the
// mod's fabric.mod.json names (main, then client), hands REI and Jade theirs, and starts the game.
// Fabric API's events fire from its own mixins (fabric-api.mixins.json).
package launcher.fabric;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import io.netty.buffer.Unpooled;

import launcher.Main;
import launcher.game.Console;
import launcher.game.Registries;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.impl.client.REIRuntimeImpl;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.fabricmc.fabric.impl.client.keybinding.KeyBindingRegistryImpl;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.inventory.MenuType;
import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.util.ClientProxy;

public final class FabricLoader {
    /** Fabric API is a mod too: its entrypoints run before those of the mod, which depends on it. */
    private static final List<String> FABRIC_API_MAIN = List.of("net.fabricmc.fabric.impl.screenhandler.Networking");
    private static final List<String> FABRIC_API_CLIENT = List.of("net.fabricmc.fabric.impl.screenhandler.client.ClientNetworking");
    /** The entrypoints REI and Jade ask Fabric Loader for. */
    public static final List<REIClientPlugin> reiPlugins = new ArrayList<>();
    public static final List<IWailaPlugin> jadePlugins = new ArrayList<>();

    private FabricLoader() {
    }

    public static Consumer<String> start(PrintStream out) {
        // Sets up the game's registries and built-in content before any entrypoint runs.
        Bootstrap.bootStrap();
        // The client exists before the entrypoints, so the key-binding step below merges into its
        // existing options.
        Minecraft minecraft = new Minecraft();
        JsonObject entrypoints = JsonParser.parseString(Main.resource("fabric.mod.json")).getAsJsonObject().getAsJsonObject("entrypoints");
        // All main entrypoints, Fabric API's first, finish before any client entrypoint starts.
        for (ModInitializer initializer : entrypoints(FABRIC_API_MAIN, entrypoints, "main", ModInitializer.class))
            initializer.onInitialize();
        for (ClientModInitializer initializer : entrypoints(FABRIC_API_CLIENT, entrypoints, "client", ClientModInitializer.class))
            initializer.onInitializeClient();
        // Fabric API adds the mods' key bindings to the options when these load, which the real
        // client does after the entrypoints; the stand-in's options exist already.
        minecraft.options.keyMappings = KeyBindingRegistryImpl.process(minecraft.options.keyMappings);
        // Custom payloads crossing a connection are round-tripped through their codecs; other
        // packets pass unchanged.
        Connection.payloadCodec = packet -> copyPayload(packet, minecraft);
        // The first resource reload, once the mods are loaded, makes the entity renderers.
        minecraft.getEntityRenderDispatcher().onResourceManagerReload(minecraft.getResourceManager());
        // playerAnimator reads its animations at each client resource reload.
        PlayerAnimationRegistry.resourceLoaderCallback(minecraft.getResourceManager(), LogUtils.getLogger());
        // REI, as it starts on the client: its plugins are the rei_client entrypoints, reloaded when
        // the player joins.
        reiPlugins.addAll(entrypoints(List.of(), entrypoints, "rei_client", REIClientPlugin.class));
        REIRuntimeImpl.INSTANCE.init(reiPlugins);
        // Jade, as it starts on the client: its plugins are the jade entrypoints; they register, then
        // its overlay hooks the HUD.
        jadePlugins.addAll(entrypoints(List.of(), entrypoints, "jade", IWailaPlugin.class));
        // Plugins register before ClientProxy.init hooks the overlay, so the first frame already
        // sees the hidden types.
        for (IWailaPlugin plugin : jadePlugins)
            plugin.registerClient(WailaClientRegistration.INSTANCE);
        ClientProxy.init();

        Registries.print(out, "genshincraft");
        // The key-mapping count includes the game's own bindings as well as the mods'.
        out.println("menu screens: " + modScreens() + ", key mappings: " + minecraft.options.keyMappings.length
                + ", entity renderers: " + size(EntityRenderers.class, null, "PROVIDERS") + ", default attributes: " + DefaultAttributes.SUPPLIERS.size());
        out.println("listeners: server starting " + listeners(ServerLifecycleEvents.SERVER_STARTING) + ", server started " + listeners(ServerLifecycleEvents.SERVER_STARTED)
                + ", server stopped " + listeners(ServerLifecycleEvents.SERVER_STOPPED) + ", server tick " + listeners(ServerTickEvents.END_SERVER_TICK)
                + ", tags loaded " + listeners(CommonLifecycleEvents.TAGS_LOADED) + ", commands " + listeners(CommandRegistrationCallback.EVENT)
                + ", biome modifiers " + size(BiomeModificationImpl.class, BiomeModificationImpl.INSTANCE, "modifiers"));
        out.println("REI plugins: " + reiPlugins.size() + ", Jade plugins: " + jadePlugins.size());
        out.println("Jade: " + WailaClientRegistration.INSTANCE.hideEntities.size() + " hidden entity types, harvest tool handlers " + HarvestToolProvider.TOOL_HANDLERS.keySet());
        return new Console(out, minecraft);
    }

    /**
     * Fabric API's entrypoints of a key, then the mod's, each made by Fabric Loader's default
     * language adapter: a public class with a public constructor taking nothing.
     */
    private static <T> List<T> entrypoints(List<String> fabricApi, JsonObject entrypoints, String key, Class<T> type) {
        // Fabric API's names come first, then the mod's in fabric.mod.json order. A missing key
        // adds none.
        List<String> names = new ArrayList<>(fabricApi);
        if (entrypoints.has(key))
            for (JsonElement value : entrypoints.getAsJsonArray(key))
                names.add(value.getAsString());
        List<T> instances = new ArrayList<>();
        for (String name : names) {
            try {
                // Main loads this class through gameLoader, so this loader also loads the
                // entrypoints, which are therefore transformed.
                Class<?> entrypoint = Class.forName(name, true, FabricLoader.class.getClassLoader());
                // A listed class that doesn't implement the expected type throws an unwrapped
                // ClassCastException from type.cast.
                instances.add(type.cast(entrypoint.getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create the " + key + " entrypoint " + name, e);
            }
        }
        return instances;
    }

    /** A modded payload as it arrives: written with the codec registered for its direction and read back. */
    private static Packet<?> copyPayload(Packet<?> packet, Minecraft minecraft) {
        if (packet instanceof ClientboundCustomPayloadPacket clientbound)
            return new ClientboundCustomPayloadPacket(copy(PayloadTypeRegistryImpl.PLAY_S2C, clientbound.payload(), minecraft));
        if (packet instanceof ServerboundCustomPayloadPacket serverbound)
            return new ServerboundCustomPayloadPacket(copy(PayloadTypeRegistryImpl.PLAY_C2S, serverbound.payload(), minecraft));
        return packet;
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> T copy(PayloadTypeRegistryImpl<RegistryFriendlyByteBuf> registry, T payload, Minecraft minecraft) {
        // Looked up by the payload's id in the registry for the packet's direction.
        CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, T> type = (CustomPacketPayload.TypeAndCodec<RegistryFriendlyByteBuf, T>) registry.get(payload.type().id());
        // A payload registered only for the other direction fails here.
        if (type == null)
            throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
        // Needs the integrated server running, since its registries back the buffer for codecs
        // that read registry entries.
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer(), minecraft.getSingleplayerServer().registryAccess());
        type.codec().encode(buffer, payload);
        // Decoding reads what encode just wrote, so a codec whose read doesn't match its write
        // gives a different payload or throws here.
        return type.codec().decode(buffer);
    }

    private static int listeners(Event<?> event) {
        // The handlers field must be declared on the event's own class; getDeclaredField does not
        // search superclasses.
        return size(event.getClass(), event, "handlers");
    }

    /** The menu screens registered for the mods' menu types (the game registers its own too). */
    private static long modScreens() {
        try {
            Field declared = MenuScreens.class.getDeclaredField("SCREENS");
            declared.setAccessible(true);
            // Only menu types outside the minecraft namespace are counted.
            return ((Map<?, ?>) declared.get(null)).keySet().stream().filter(type -> !BuiltInRegistries.MENU.getKey((MenuType<?>) type).getNamespace().equals("minecraft")).count();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many entries a registry keeps in a private field; only the start's printout reads it. */
    private static int size(Class<?> owner, Object instance, String field) {
        try {
            // getDeclaredField only finds a field declared on owner itself, not one inherited from
            // a superclass.
            Field declared = owner.getDeclaredField(field);
            declared.setAccessible(true);
            Object value = declared.get(instance);
            // A Map counts its entries; any other value must be a Collection, or the cast throws.
            return value instanceof Map<?, ?> map ? map.size() : ((Collection<?>) value).size();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
