/*
 * Spends one ElementalInfusion charge per trident release and attaches the infused element to the
 * thrown trident. It runs just before shootFromRotation, once the entity exists. The count is
 * updated on both the held stack and the trident's f_37555_, and both lose the compound on the
 * last charge.
 */
package net.galtevik.genshincraft.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.interfaces.IProjectile;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TridentItem.class)
public class TridentItemMixin {
    @Inject(method = "releaseUsing", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/projectile/ThrownTrident;shootFromRotation(Lnet/minecraft/world/entity/Entity;FFFFF)V"))
    private void releaseUsing(ItemStack stack, Level level, LivingEntity entityLiving, int timeLeft, CallbackInfo info, @Local(ordinal = 0) ThrownTrident trident) {
        // 10 is the NBT compound type id; stacks without it get no element.
        if (stack.m_41782_() && stack.m_41783_().m_128425_("ElementalInfusion", 10)) {
            var nbt = stack.m_41783_().m_128469_("ElementalInfusion");
            var max = nbt.m_128451_("count");
            // Counts of zero or below attach nothing.
            if (max > 0) {
                ((IProjectile) trident).setAttachElement(Element.fromType(nbt.m_128451_("type"), 1, Element.getDelta(1)));
                max--;
                // Both copies keep the same count: 3 becomes 2 on each, and 1 removes the compound
                // from both.
                if (max == 0) {
                    trident.f_37555_.m_41783_().m_128473_("ElementalInfusion");
                    stack.m_41783_().m_128473_("ElementalInfusion");
                } else {
                    trident.f_37555_.m_41783_().m_128469_("ElementalInfusion").m_128405_("count", max);
                    nbt.m_128405_("count", max);
                }
            }
        }
    }
}
