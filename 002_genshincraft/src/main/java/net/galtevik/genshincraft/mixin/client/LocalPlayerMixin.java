/*
 * Adds client player state for a vision flag and a musket aiming ramp, and blocks key movement
 * while the player is frozen. setMusketAnimation only sets a switch. Each tick then moves
 * musketAnim one step toward 5 when the switch is on, or toward 0 when it is off, and sprinting is
 * refused while it is on.
 */
package net.galtevik.genshincraft.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.authlib.GameProfile;

import net.galtevik.genshincraft.interfaces.ILocalPlayer;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = LocalPlayer.class)
public abstract class LocalPlayerMixin extends AbstractClientPlayer implements ILocalPlayer {
    @Unique
    private boolean visionEnable;
    @Unique
    private int musketAnim;
    @Unique
    private boolean musketAnimSwitch;

    public LocalPlayerMixin(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /**
     * While frozen, the real Input.tick is skipped and every direction, sneak and jump flag and
     * both impulses are zeroed.
     */
    @WrapOperation(method = "aiStep()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/Input;tick(ZF)V"))
    private void tick(Input instance, boolean stopIfUsingItem, float sneakingSpeed, Operation<Void> base) {
        if (this.isFrozen()) {
            instance.right = false;
            instance.left = false;
            instance.up = false;
            instance.down = false;
            instance.shiftKeyDown = false;
            instance.jumping = false;
            instance.leftImpulse = 0;
            instance.forwardImpulse = 0;
            return;
        }
        base.call(instance, stopIfUsingItem, sneakingSpeed);
    }

    @Inject(method = "tick()V", at = @At("RETURN"))
    private void tick(CallbackInfo info) {
        // Switched on from 0 it reads 1 to 5 over five ticks and then holds at 5; switched off, it
        // counts back down to 0 the same way.
        if (musketAnimSwitch) {
            if (musketAnim < 5) {
                musketAnim++;
            }
            // Clears any existing sprint each tick; the override below blocks new requests.
            setSprinting(false);
        } else if (musketAnim > 0) {
            musketAnim--;
        }
    }

    /**
     * Any sprint request becomes false while musketAnimSwitch is on; otherwise the value passes
     * through.
     */
    @Override
    public void setSprinting(boolean sprinting) {
        super.setSprinting(!musketAnimSwitch && sprinting);
    }

    @Override
    public boolean isVisionEnable() {
        return this.visionEnable;
    }

    @Override
    public void setVisionEnable(boolean visionEnable) {
        this.visionEnable = visionEnable;
    }

    /**
     * Sets only the switch; the tick hook does the ramping.
     */
    @Override
    public void setMusketAnimation(boolean musketAnim) {
        this.musketAnimSwitch = musketAnim;
    }

    @Override
    public int getMusketAnimationTick() {
        return this.musketAnim;
    }
}
