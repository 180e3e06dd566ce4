// Stand-in for Minecraft's EnchantedItemInUse: only the members this project calls.
package net.minecraft.world.item.enchantment;

/**
 * Carries no fields and is only passed along to effects such as ReplaceDisk.
 */
public record EnchantedItemInUse() {
}
