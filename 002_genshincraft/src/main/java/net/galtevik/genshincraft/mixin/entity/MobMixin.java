/*
 * Gives mobs a scripted melee routine through IMob.meleeAttachTo. The mob paths toward and faces
 * the given entity. A per-mob cooldown, counted down at the end of every serverAiStep, limits hits
 * to one per 20 ticks. A hit also needs the mob's attack box to reach the target's box grown by
 * one block, and a clear line of sight.
 */
package net.galtevik.genshincraft.mixin.entity;

import net.galtevik.genshincraft.interfaces.IMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Mob.class)
public abstract class MobMixin extends LivingEntityMixin implements IMob {
    /**
     * Ticks left before the next hit. It starts at 0, so the first in-range call can strike at
     * once, and it keeps falling below 0 while idle.
     */
    @Unique
    private int ticksUntilNextAttack;

    @Shadow protected PathNavigation navigation;

    public MobMixin(EntityType<?> type, Level world) {
        super(type, world);
    }

    @Inject(method = "serverAiStep()V", at = @At("RETURN"))
    private void serverAiStep(CallbackInfo ci) {
        ticksUntilNextAttack--;
    }

    @Override
    public void meleeAttachTo(Entity entity) {
        setTarget(null);
        navigation.moveTo(entity, 1);
        lookAt(entity, 360, 30);
        if (ticksUntilNextAttack <= 0) {
            if (getAttackBoundingBox().intersects(entity.getBoundingBox().inflate(1))) {
                var sensing = getSensing();
                if (!sensing.hasLineOfSight(entity)) {
                    return;
                }
                // The cooldown is set only after a hit lands. Calls that are out of range or
                // blocked leave it at or below zero, so the next qualifying call hits immediately.
                ticksUntilNextAttack = 20;
                swing(getUsedItemHand());
                doHurtTarget(entity);
            }
        }
    }

    @Shadow
    public abstract void setTarget(@Nullable LivingEntity arg);

    @Shadow
    public abstract boolean doHurtTarget(Entity arg);

    @Shadow
    public abstract Sensing getSensing();

    @Shadow
    protected abstract AABB getAttackBoundingBox();

    @Shadow
    public abstract void lookAt(Entity entity, float f, float g);
}
