// Stand-in for playerAnimator's PlayerAnimationAccess: only the members this project calls. A
// player's layers are the ones its animation stack was made with (playerAnimator's mixin into Player).
package dev.kosmx.playerAnim.minecraftApi;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.impl.IAnimatedPlayer;

import javax.annotation.Nullable;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationAccess {
    /**
     * Each call returns a new wrapper that holds only the player.
     */
    public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        return new PlayerAssociatedAnimationData(player);
    }

    public static class PlayerAssociatedAnimationData {
        private final AbstractClientPlayer player;

        PlayerAssociatedAnimationData(AbstractClientPlayer player) {
            this.player = player;
        }

        @Nullable
        public IAnimation get(ResourceLocation id) {
            // The cast throws ClassCastException unless the player's class implements
            // IAnimatedPlayer.
            return ((IAnimatedPlayer) this.player).playerAnimator_getAnimation(id);
        }
    }
}
