// Stand-in for playerAnimator's mixin into PlayerModel: once the model has posed a player whose
// animation stack is active, the stack sets up its animations for the frame (the stand-in's
// animations have no keyframes, so no part moves further).
package dev.kosmx.playerAnim.mixin;

import dev.kosmx.playerAnim.impl.IAnimatedPlayer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin {
    /**
     * RETURN runs after the model has posed the player, so the layers act on the finished pose.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("RETURN"))
    private void playerAnimator$setupAnim(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo info) {
        // Entities without an animation stack, or whose stack is inactive, keep the model's pose
        // untouched.
        if (entity instanceof IAnimatedPlayer player && player.getAnimationStack().isActive()) {
            // Passes the fractional part of ageInTicks; for example, 105.25 gives 0.25.
            player.getAnimationStack().setupAnim(Mth.frac(ageInTicks));
        }
    }
}
