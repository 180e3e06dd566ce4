// Stand-in for Minecraft's WitherMobEffect: 1 wither damage every 40 >> amplifier ticks.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

class WitherMobEffect extends MobEffect {
    protected WitherMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        // One point of wither damage per acting tick; returning true keeps the effect.
        livingEntity.hurt(livingEntity.damageSources().wither(), 1.0F);
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        // Acts every 40 >> amplifier ticks: 40 at level 0, 20 at 1, 10 at 2, and every tick from 5
        // up, where the shift reaches 1 or 0. Java uses only the low five bits of an int shift
        // distance, so amplifier 32 shifts by 0 and returns to 40.
        int i = 40 >> amplifier;
        return i > 0 ? duration % i == 0 : true;
    }
}
