// Stand-in for Minecraft's ThrownPotion: a thrown splash potion (gravity 0.05); where it lands, each
// living entity within 4 blocks gets its effects, for less time the farther it is.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * A thrown splash potion. On the server, any hit applies the potion effects of its item to living
 * entities around it, then removes the potion. Strength falls off linearly with distance and is
 * full for the entity struck. An effect whose scaled time is 20 ticks or less is not given. With
 * no item set, a plain splash potion stack is used, and its contents default to empty.
 */
public class ThrownPotion extends ThrowableItemProjectile {
    public ThrownPotion(EntityType<? extends ThrownPotion> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Uses the POTION entity type and is owned by the shooter.
     */
    public ThrownPotion(Level level, LivingEntity shooter) {
        super(EntityType.POTION, shooter, level);
    }

    @Override
    protected Item getDefaultItem() {
        return Items.SPLASH_POTION;
    }

    @Override
    protected double getDefaultGravity() {
        // A stronger pull than ThrowableProjectile's 0.03, so it falls faster.
        return 0.05;
    }

    @Override
    public void onHit(HitResult result) {
        super.onHit(result);
        if (!this.level().isClientSide) {
            // Kept so the struck entity gets full strength wherever it stands.
            Entity hit = result.getType() == HitResult.Type.ENTITY ? ((EntityHitResult) result).getEntity() : null;
            PotionContents contents = this.getItem().getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
            // The box reaches 4 sideways and 2 up and down beyond the potion's own box; the
            // squared-distance test then cuts it to a radius of 4.
            for (LivingEntity living : this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().inflate(4.0, 2.0, 4.0))) {
                double distance = this.distanceToSqr(living);
                if (distance < 16.0) {
                    // At 2 blocks the strength is 1 - 2/4 = 0.5, so a 900-tick effect lasts
                    // (int)(0.5 × 900 + 0.5) = 450 ticks.
                    double strength = living == hit ? 1.0 : 1.0 - Math.sqrt(distance) / 4.0;
                    contents.forEachEffect(effect -> {
                        int duration = (int) (strength * (double) effect.getDuration() + 0.5);
                        // For example, 1200 ticks at strength 0.01 gives 12, which is not given.
                        if (duration > 20) {
                            living.addEffect(new MobEffectInstance(effect.getEffect(), duration, effect.getAmplifier()));
                        }
                    });
                }
            }
            // Removed after any hit on the server, even when no one was in range.
            this.discard();
        }
    }
}
