/*
 * Hooks the trident release just before the thrown trident is launched. If the held stack carries
 * an ElementalInfusion compound with a positive count, the hook builds an element from the stored
 * type and attaches it to the thrown trident through IProjectile. It then spends one charge,
 * keeping the count in step on both the held stack and the stack in the trident's f_37555_ field,
 * and drops the compound from both once it reaches zero.
 */
package net.galtevik.genshincraft.mixin.item;

import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.interfaces.IProjectile;
import net.minecraft.nbt.CompoundTag;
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
    private void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft, CallbackInfo info, @Local(ordinal = 0) ThrownTrident trident) {
        // Stacks without the ElementalInfusion compound fall straight through, so plain tridents
        // launch unchanged.
        if (stack.m_41782_() && stack.m_41783_().m_128425_("ElementalInfusion", 10)) {
            CompoundTag tag = stack.m_41783_().m_128469_("ElementalInfusion");
            int count = tag.m_128451_("count");
            if (count > 0) {
                // Only the type is read from the tag; the element always gets 1f and
                // Element.getDelta(1f).
                Element element = Element.fromType(tag.m_128451_("type"), 1f, Element.getDelta(1f));
                ((IProjectile) trident).setAttachElement(element);
                // Pre-decrement: a count of 1 becomes 0 and the compound is removed from both
                // stacks, while 3 becomes 2 and is written back to both.
                if (--count == 0) {
                    trident.f_37555_.m_41783_().m_128473_("ElementalInfusion");
                    stack.m_41783_().m_128473_("ElementalInfusion");
                } else {
                    trident.f_37555_.m_41783_().m_128469_("ElementalInfusion").m_128405_("count", count);
                    tag.m_128405_("count", count);
                }
            }
        }
    }
}
