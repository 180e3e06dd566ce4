/*
 * Multiplies the mace's computed attack damage bonus by 24. For example, a bonus of 5 becomes 120,
 * and a bonus of 0 stays 0.
 */
package net.galtevik.genshincraft.mixin.item;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import net.minecraft.world.item.MaceItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(MaceItem.class)
public class MaceItemMixin {
    @ModifyReturnValue(method = "getAttackDamageBonus", at = @At("RETURN"))
    private float getAttackDamageBonus(float damage) {
        return damage * 24;
    }
}
