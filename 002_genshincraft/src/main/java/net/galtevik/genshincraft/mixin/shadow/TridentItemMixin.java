/*
 * When a trident is released, one ElementalInfusion charge moves from the item onto the thrown
 * entity. Just before the shot, the stack's type yields an Element that is attached through
 * IProjectile. The count is then lowered on both the used stack and the trident's own stack
 * field_7650, so the two agree, and at zero the compound is removed from both.
 */
package net.galtevik.genshincraft.mixin.shadow;

import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.interfaces.shadow.IProjectile;
import net.minecraft.class_1309;
import net.minecraft.class_1685;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1835.class)
public class TridentItemMixin {
    @Inject(method = "releaseUsing", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/projectile/ThrownTrident;shootFromRotation(Lnet/minecraft/world/entity/Entity;FFFFF)V"))
    private void releaseUsing(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft, CallbackInfo info, @Local(ordinal = 0) class_1685 trident) {
        if (stack.method_7985() && stack.method_7969().method_10573("ElementalInfusion", 10)) {
            class_2487 infusion = stack.method_7969().method_10562("ElementalInfusion");
            int count = infusion.method_10550("count");
            // A count of 0 or less attaches nothing and changes no tags.
            if (count > 0) {
                Element element = Element.fromType(infusion.method_10550("type"), 1, Element.getDelta(1));
                ((IProjectile) trident).setAttachElement(element);
                // A count of 3 leaves 2 on both stacks; a count of 1 drops to 0 and removes the
                // compound.
                if (--count == 0) {
                    trident.field_7650.method_7969().method_10551("ElementalInfusion");
                    stack.method_7969().method_10551("ElementalInfusion");
                } else {
                    trident.field_7650.method_7969().method_10562("ElementalInfusion").method_10569("count", count);
                    infusion.method_10569("count", count);
                }
            }
        }
    }
}
