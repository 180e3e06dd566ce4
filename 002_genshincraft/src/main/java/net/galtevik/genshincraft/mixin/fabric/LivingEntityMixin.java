package net.galtevik.genshincraft.mixin.fabric;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import net.galtevik.genshincraft.misc.Helper;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin({LivingEntity.class, Player.class})
public abstract class LivingEntityMixin {
    /**
     * Fabric has no pre-damage hook, so the mod's damage steps (as on NeoForge) run on the amount
     * the game has left after its magic absorption.
     */
    @ModifyVariable(method = "actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V", at = @At(value = "INVOKE_ASSIGN", target = "getDamageAfterMagicAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F"), argsOnly = true)
    private float damage(float damage, @Local(argsOnly = true) DamageSource source, @Share(value = "critical", namespace = "genshincraft") LocalBooleanRef ref) {
        return Helper.damage((LivingEntity) (Object) this, source, damage, ref);
    }
}
