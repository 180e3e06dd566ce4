// Stand-in for playerAnimator's PlayerAnimationRegistry: only the members this project calls; animations are looked up in a map.
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;

import java.util.HashMap;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationRegistry {
    private static final HashMap<ResourceLocation, KeyframeAnimation> animations = new HashMap<>();

    @Nullable
    public static KeyframeAnimation getAnimation(ResourceLocation identifier) {
        return animations.get(identifier);
    }
}
