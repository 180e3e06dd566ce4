// Stand-in for playerAnimator's IAnimatedPlayer: only the members playerAnimator's stand-in uses
// (its mixin into Player gives a player these).
package dev.kosmx.playerAnim.impl;

import dev.kosmx.playerAnim.api.layered.AnimationStack;
import dev.kosmx.playerAnim.api.layered.IAnimation;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public interface IAnimatedPlayer {
    AnimationStack getAnimationStack();

    /**
     * Null when no factory with this id gave the player a layer.
     */
    @Nullable
    IAnimation playerAnimator_getAnimation(ResourceLocation id);
}
