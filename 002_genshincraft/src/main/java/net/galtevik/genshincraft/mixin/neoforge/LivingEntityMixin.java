package net.galtevik.genshincraft.mixin.neoforge;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.effect.GenshinEffects;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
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
    LivingEntityMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Wraps the NeoForge pre-damage hook, so the mod's damage steps run after other listeners have
     * changed the amount.
     */
    @WrapOperation(method = "actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V", at = @At(value = "INVOKE", target = "Lnet/neoforged/neoforge/common/CommonHooks;onLivingDamagePre(Lnet/minecraft/world/entity/LivingEntity;Lnet/neoforged/neoforge/common/damagesource/DamageContainer;)F"))
    protected float damage(LivingEntity livingEntity, DamageContainer container, Operation<Float> original, DamageSource source, @Share(value = "critical", namespace = "genshincraft") LocalBooleanRef ref) {
        float damage = original.call(livingEntity, container);
        // Elements, crits and defense are only applied on the server; the client keeps the hook's
        // result.
        if (!level().isClientSide()) {
            // Each hit on an entangled entity raises the level by one, up to amplifier 4, and
            // keeps the remaining duration.
            MobEffectInstance effect = livingEntity.getEffect(GenshinEffects.ENTANGLEMENT);
            if (effect != null) {
                int amplifier = effect.getAmplifier();
                if (amplifier < 4)
                    livingEntity.addEffect(new MobEffectInstance(GenshinEffects.ENTANGLEMENT, effect.getDuration(), amplifier + 1));
            }

            // Quantum type damage has a 30% chance to start entanglement at amplifier 0 for 200
            // ticks, but only when the target has none yet.
            if (source instanceof TypeDamageSource typeSource && typeSource.effect) {
                if (typeSource.type == TypeDamageSource.Type.QUANTUM) {
                    if (!livingEntity.hasEffect(GenshinEffects.ENTANGLEMENT))
                        if (random.nextFloat() < 0.3F)
                            livingEntity.addEffect(new MobEffectInstance(GenshinEffects.ENTANGLEMENT, 200, 0));
                }
            } else if (source instanceof ElementDamageSource elementSource && elementSource.apply) {
                // The attacker is null when the source has no living entity; applyElement receives
                // it as it is.
                LivingEntity entity = null;
                if (source.getEntity() instanceof LivingEntity livingEntity1)
                    entity = livingEntity1;
                damage = applyElement(elementSource.element, entity, damage);
            }

            // The attacker's modifier, crit and defense only apply when the source entity is a
            // living entity.
            if (source.getEntity() instanceof LivingEntity livingEntity1) {
                damage = livingEntity1.getDamageModifier().apply(livingEntity1, livingEntity, damage);

                // Critical roll for flagged special damage and direct attacks/projectiles
                if (source instanceof SpecialDamageSource special && special.critical
                        || (source.is(DamageTypes.PLAYER_ATTACK) || source.is(net.galtevik.genshincraft.misc.DamageTypes.DownAttack)
                        || source.is(DamageTypes.MOB_ATTACK) || source.is(DamageTypes.MOB_ATTACK_NO_AGGRO) || source.is(DamageTypeTags.IS_PROJECTILE))
                ) {
                    // A rate of 1 or more always crits, a rate of 0 or less never does, and a rate
                    // in between crits with that chance.
                    double bonus = livingEntity1.getAttributeValue(GenshinAttributes.CRITICAL_RATE);
                    if (bonus >= 1) {
                        // For example, a crit damage of 0.5 turns 100 into 150.
                        damage *= 1 + (float) livingEntity1.getAttributeValue(GenshinAttributes.CRITICAL_DAMAGE);
                        ref.set(true);
                    } else if (bonus > 0 && random.nextFloat() < bonus) {
                        damage *= 1 + (float) livingEntity1.getAttributeValue(GenshinAttributes.CRITICAL_DAMAGE);
                        ref.set(true);
                    }
                }
                // Transformative damage skips defense, so it ignores the target's armor here.
                if (net.galtevik.genshincraft.misc.DamageTypes.isNotTransformative(source.typeHolder())) {
                    double defense = livingEntity.getDefense();
                    // For example, a defense of 505 halves the damage, and 0 leaves it the same.
                    damage = (float) (damage * (1 - defense / (defense + 505)));
                }
            }
        }
        // The crystallize shield is subtracted last, after crit and defense, and the result
        // becomes the container's new damage.
        container.setNewDamage(subCrystallize(damage));
        // The container's value is returned, so the damage set on it and the value returned are
        // the same.
        return container.getNewDamage();
    }
}
