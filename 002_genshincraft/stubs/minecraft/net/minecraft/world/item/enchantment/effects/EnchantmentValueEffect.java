// Stand-in for Minecraft's EnchantmentValueEffect: an enchantment's change to a number, by its level.
package net.minecraft.world.item.enchantment.effects;

import net.minecraft.util.RandomSource;

public interface EnchantmentValueEffect {
    /**
     * Returns the new value, given the current one and the enchantment level.
     */
    float process(int enchantmentLevel, RandomSource random, float value);
}
