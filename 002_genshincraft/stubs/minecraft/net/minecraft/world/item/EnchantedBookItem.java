// Stand-in for Minecraft's EnchantedBookItem: only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.world.item.enchantment.EnchantmentInstance;

/**
 * An item whose static factory makes a single enchanted book stack and enchants it with the given
 * instance's enchantment at that instance's level.
 */
public class EnchantedBookItem extends Item {
    public EnchantedBookItem(Item.Properties properties) {
        super(properties);
    }

    public static ItemStack createForEnchantment(EnchantmentInstance instance) {
        ItemStack stack = new ItemStack(Items.ENCHANTED_BOOK);
        stack.enchant(instance.enchantment, instance.level);
        return stack;
    }
}
