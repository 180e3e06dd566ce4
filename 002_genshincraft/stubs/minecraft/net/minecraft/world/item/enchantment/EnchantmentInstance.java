// Stand-in for Minecraft's EnchantmentInstance: only the members this project calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;

/**
 * Pairs an enchantment with a level. The level is stored unchecked, including zero or negative
 * values.
 */
public class EnchantmentInstance {
    public final Holder<Enchantment> enchantment;
    public final int level;

    public EnchantmentInstance(Holder<Enchantment> enchantment, int level) {
        this.enchantment = enchantment;
        this.level = level;
    }
}
