/*
 * Runs as the trident is released, just before the launch call, and spends one elemental charge. A
 * held class_1799 whose ElementalInfusion compound has a positive count gives an element, built
 * from the stored type, to the thrown class_1685. The lowered count is written to both the held
 * stack and the stack in field_7650. When the count hits zero, the compound is removed from both
 * stacks.
 */
package net.galtevik.genshincraft.mixin.item.shadow;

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
        // Guard: nothing happens unless the stack has the ElementalInfusion compound; a count of
        // zero or below is skipped on the next check.
        if (stack.method_7985() && stack.method_7969().method_10573("ElementalInfusion", 10)) {
            class_2487 tag = stack.method_7969().method_10562("ElementalInfusion");
            int count = tag.method_10550("count");
            if (count > 0) {
                // The stored type picks the element, while the other two arguments are the fixed
                // 1f and Element.getDelta(1f).
                Element element = Element.fromType(tag.method_10550("type"), 1f, Element.getDelta(1f));
                ((IProjectile) trident).setAttachElement(element);
                // Example: count 2 becomes 1 and goes to the else branch, which writes 1 to both
                // stacks; count 1 becomes 0 and both compounds are removed.
                if (--count == 0) {
                    trident.field_7650.method_7969().method_10551("ElementalInfusion");
                    stack.method_7969().method_10551("ElementalInfusion");
                } else {
                    trident.field_7650.method_7969().method_10562("ElementalInfusion").method_10569("count", count);
                    tag.method_10569("count", count);
                }
            }
        }
    }
}
