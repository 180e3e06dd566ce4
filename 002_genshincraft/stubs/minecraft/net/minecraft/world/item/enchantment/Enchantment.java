// Stand-in for Minecraft's Enchantment: only the members this project calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;
import org.apache.commons.lang3.mutable.MutableFloat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * An enchantment's name, its definition (which items take it, highest level, anvil cost) and its
 * effect components, which are looked up by component type.
 */
public record Enchantment(Component description, Enchantment.EnchantmentDefinition definition, DataComponentMap effects) {
    public boolean isSupportedItem(ItemStack stack) {
        return this.definition.supportedItems().contains(stack.getItemHolder());
    }

    /**
     * Returns false for every stack, whatever the definition holds.
     */
    public boolean isPrimaryItem(ItemStack stack) {
        return false;
    }

    /**
     * Same test as isSupportedItem: the stack's item holder must be in the supported set.
     */
    public boolean canEnchant(ItemStack stack) {
        return this.definition.supportedItems().contains(stack.getItemHolder());
    }

    public void modifyTridentReturnToOwnerAcceleration(ServerLevel level, int enchantmentLevel, ItemStack tool, Entity entity, MutableFloat value) {
        // With no such effect the value is left unchanged, so this enchantment adds nothing to the
        // total that EnchantmentHelper builds.
        EnchantmentValueEffect effect = this.effects.get(EnchantmentEffectComponents.TRIDENT_RETURN_ACCELERATION);
        if (effect != null) {
            value.setValue(effect.process(enchantmentLevel, entity.getRandom(), value.floatValue()));
        }
    }

    public int getMinLevel() {
        return 1;
    }

    /**
     * Comes from the definition, e.g. 3 for loyalty; levels start at 1.
     */
    public int getMaxLevel() {
        return this.definition.maxLevel();
    }

    public int getAnvilCost() {
        return this.definition.anvilCost();
    }

    public static record EnchantmentDefinition(HolderSet<Item> supportedItems, int maxLevel, int anvilCost) {
    }
}
