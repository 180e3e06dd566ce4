/*
 * Routes the damage produced by NeoForge's pre-damage hook through the mod's own damage
 * calculation, in both LivingEntity and Player, whose actuallyHurt is targeted separately. The
 * hook still runs first, and its result is passed to Helper.damage.
 */
package net.galtevik.genshincraft.mixin.neoforge;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.misc.Helper;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin({LivingEntity.class, Player.class})
public abstract class LivingEntityMixin extends Entity implements ILivingEntity {
    // Exists only so the class can extend Entity, which has no no-argument constructor.
    LivingEntityMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    @WrapOperation(method = "actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V", at = @At(value = "INVOKE", target = "Lnet/neoforged/neoforge/common/CommonHooks;onLivingDamagePre(Lnet/minecraft/world/entity/LivingEntity;Lnet/neoforged/neoforge/common/damagesource/DamageContainer;)F"))
    protected float damage(LivingEntity livingEntity, DamageContainer container, Operation<Float> original, DamageSource source, @Share(value = "critical", namespace = "genshincraft") LocalBooleanRef ref) {
        // The shared critical flag lets other injectors using the same genshincraft key see the
        // value Helper.damage receives; storing with setNewDamage and returning getNewDamage keeps
        // container and caller in agreement.
        container.setNewDamage(Helper.damage(livingEntity, source, original.call(livingEntity, container), ref));
        return container.getNewDamage();
    }
}
