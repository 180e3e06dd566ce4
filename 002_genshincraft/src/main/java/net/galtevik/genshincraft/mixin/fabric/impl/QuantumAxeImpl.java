package net.galtevik.genshincraft.mixin.fabric.impl;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.galtevik.genshincraft.item.shadow.QuantumAxe;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(QuantumAxe.class)
public abstract class QuantumAxeImpl extends class_1792 {
  /**
   * Exists only to satisfy class_1792; the body is not merged into the target.
   */
  public QuantumAxeImpl(class_1792.class_1793 properties) {
    super(properties);
  }

  /**
   * class_1893.field_9120 is always allowed; any other enchantment falls back to the inherited
   * rule.
   */
  @Override
  public boolean canBeEnchantedWith(class_1799 stack, class_6880<class_1887> enchantment, EnchantingContext context) {
    return enchantment.method_40225(class_1893.field_9120) || super.canBeEnchantedWith(stack, enchantment, context);
  }
}
