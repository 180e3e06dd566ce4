package net.galtevik.genshincraft.mixin.fabric.impl;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.galtevik.genshincraft.item.QuantumAxe;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.core.Holder;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(QuantumAxe.class)
public abstract class QuantumAxeImpl extends Item {
  /**
   * Exists only to satisfy Item; the body is not merged into the target.
   */
  public QuantumAxeImpl(Item.Properties properties) {
    super(properties);
  }

  /**
   * Enchantments.LOYALTY is always allowed; any other enchantment falls back to the inherited
   * rule.
   */
  @Override
  public boolean canBeEnchantedWith(ItemStack stack, Holder<Enchantment> enchantment, EnchantingContext context) {
    return enchantment.is(Enchantments.LOYALTY) || super.canBeEnchantedWith(stack, enchantment, context);
  }
}
