/*
 * Adds NeoForge's `supportsEnchantment` override to `QuantumAxe`.
 */
package net.galtevik.genshincraft.mixin.neoforge.impl;

import net.galtevik.genshincraft.item.QuantumAxe;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(QuantumAxe.class)
public abstract class QuantumAxeImpl extends Item {

    public QuantumAxeImpl(Properties properties) {
        super(properties);
    }

    @Override
    public boolean supportsEnchantment(@NotNull ItemStack stack, @NotNull Holder<Enchantment> enchantment) {
        // Loyalty is accepted outright. Any other enchantment is allowed only when its own
        // supported-item rule accepts this stack.
        return enchantment.is(Enchantments.LOYALTY) || enchantment.value().isSupportedItem(stack);
    }
}
