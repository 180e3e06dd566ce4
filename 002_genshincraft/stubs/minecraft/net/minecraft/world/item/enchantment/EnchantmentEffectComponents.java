// Stand-in for Minecraft's EnchantmentEffectComponents: only the effect kinds the stand-in's enchantments have.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.enchantment.effects.EnchantmentValueEffect;

// The real types are registered in their own registry, with codecs; the stand-in's enchantments are
// built in code and only looked up.
public interface EnchantmentEffectComponents {
    /**
     * Key under which an enchantment's effects map holds its trident return effect. If the key is
     * missing, there is no effect.
     */
    DataComponentType<EnchantmentValueEffect> TRIDENT_RETURN_ACCELERATION = DataComponentType.<EnchantmentValueEffect>builder().build();
}
