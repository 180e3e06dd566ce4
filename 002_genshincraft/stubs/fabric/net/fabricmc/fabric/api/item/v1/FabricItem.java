// Stand-in for Fabric API's FabricItem (injected into Item): only the members this project overrides.
package net.fabricmc.fabric.api.item.v1;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public interface FabricItem {
    default boolean canBeEnchantedWith(ItemStack stack, Holder<Enchantment> enchantment, EnchantingContext context) {
        // Any context but PRIMARY falls to canEnchant. That includes ACCEPTABLE and a null
        // context.
        return context == EnchantingContext.PRIMARY
                ? enchantment.value().isPrimaryItem(stack)
                : enchantment.value().canEnchant(stack);
    }
}
