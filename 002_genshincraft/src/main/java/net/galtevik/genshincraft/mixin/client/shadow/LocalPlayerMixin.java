/*
 * Adds state to class_746: a vision flag, and a musket animation counter driven by a switch that
 * setMusketAnimation turns on and off. While isFrozen holds, the Input tick inside aiStep is
 * replaced by clearing the input fields. While the switch is on, every call to method_5728 passes
 * false to the superclass.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.authlib.GameProfile;

import net.galtevik.genshincraft.interfaces.shadow.ILocalPlayer;
import net.minecraft.class_638;
import net.minecraft.class_742;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_746.class)
public abstract class LocalPlayerMixin extends class_742 implements ILocalPlayer {
    @Unique
    private boolean visionEnable;
    @Unique
    private int musketAnim;
    @Unique
    private boolean musketAnimSwitch;

    public LocalPlayerMixin(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    @WrapOperation(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/Input;tick(ZF)V"))
    private void tick(class_744 instance, boolean slow, float f, Operation<Void> original) {
        // The original tick is skipped, and the six boolean fields are set to false and the two
        // numeric ones to 0 for this step.
        if (this.isFrozen()) {
            instance.field_3906 = false;
            instance.field_3908 = false;
            instance.field_3910 = false;
            instance.field_3909 = false;
            instance.field_3903 = false;
            instance.field_3904 = false;
            instance.field_3907 = 0;
            instance.field_3905 = 0;
        } else original.call(instance, slow, f);
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void tick(CallbackInfo ci) {
        // The counter moves one step per tick toward 5 while the switch is on and toward 0 while
        // it is off. For example, after 7 ticks on it stops at 5, and 5 ticks off bring it back to
        // 0.
        if (musketAnimSwitch) {
            if (musketAnim < 5) musketAnim++;
            method_5728(false);
        } else if (musketAnim > 0) musketAnim--;
    }

    @Override
    public void method_5728(boolean bl) {
        super.method_5728(!musketAnimSwitch && bl);
    }

    @Override
    public boolean isVisionEnable() {
        return visionEnable;
    }

    @Override
    public void setVisionEnable(boolean val) {
        this.visionEnable = val;
    }

    @Override
    public void setMusketAnimation(boolean val) {
        this.musketAnimSwitch = val;
    }

    @Override
    public int getMusketAnimationTick() {
        return musketAnim;
    }
}
