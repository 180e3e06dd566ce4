// Stand-in for Minecraft's HungerMobEffect: a player with hunger tires, 0.005 exhaustion a tick per level.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Acts every tick and never asks to be removed. At amplifier 2 over 200 ticks, that is 0.015 times
 * 200, or 3.0 exhaustion.
 */
class HungerMobEffect extends MobEffect {
    protected HungerMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public boolean applyEffectTick(LivingEntity livingEntity, int amplifier) {
        if (livingEntity instanceof Player player) {
            player.causeFoodExhaustion(0.005F * (float) (amplifier + 1));
        }
        return true;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return true;
    }
}
