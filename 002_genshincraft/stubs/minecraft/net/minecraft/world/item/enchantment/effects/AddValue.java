// Stand-in for Minecraft's AddValue: adds the level-based amount.
package net.minecraft.world.item.enchantment.effects;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.enchantment.LevelBasedValue;

/**
 * Adds the level's amount to the incoming number and ignores the random source: perLevel(1) at
 * level 2 turns 0.5 into 2.5.
 */
public record AddValue(LevelBasedValue value) implements EnchantmentValueEffect {
    @Override
    public float process(int enchantmentLevel, RandomSource random, float value) {
        return value + this.value.calculate(enchantmentLevel);
    }
}
