/*
 * Adds an ElementTooltip.ElementComponent line to a class_1799's tooltip, injected into
 * getTooltipLines right after its first List.add call so the new line follows that first entry.
 * QuantumSword items never get it. Stacks for which
 * class_7923.field_41178.method_10221(...).method_12836() equals "primogemcraft" get it as soon as
 * they match any tag in Tags.ElementInfusion. All other stacks, and "primogemcraft" stacks
 * matching none of those tags, get it only through the two data components checked at the end.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.ElementalInfusionContent;
import net.galtevik.genshincraft.item.shadow.QuantumSword;
import net.galtevik.genshincraft.linkage.shadow.Tags;
import net.galtevik.genshincraft.render.shadow.ElementTooltip;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_9322;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class ItemStackMixin implements class_9322 {
    @Shadow
    public abstract boolean method_31573(class_6862<class_1792> tag);

    @Shadow
    public abstract class_1792 method_7909();

    @Inject(method = "getTooltipLines", at = @At(value = "INVOKE", target = "Ljava/util/List;add(Ljava/lang/Object;)Z", ordinal = 0, shift = At.Shift.AFTER))
    private void add(class_1792.class_9635 tooltipContext, @Nullable class_1657 player, class_1836 type, CallbackInfoReturnable<List<class_2561>> cir, @Local(ordinal = 0) List<class_2561> list) {
        if (method_7909() instanceof QuantumSword) return;
        if ("primogemcraft".equals(class_7923.field_41178.method_10221(method_7909()).method_12836())) for (var tag : Tags.ElementInfusion) {
            if (method_31573(tag)) {
                // Returning right after adding keeps a tagged "primogemcraft" stack from getting a
                // second line from the component check below.
                list.add(new ElementTooltip.ElementComponent((class_1799) (Object) this));
                return;
            }
        }

        ElementalInfusionContent content = method_57824(CustomComponents.ELEMENTAL_INFUSION);
        // The line is added when PERMANENT_INFUSION is present at all, whatever its value, or when
        // ELEMENTAL_INFUSION exists with a nonzero type; a missing component or type 0 adds
        // nothing.
        if (method_57826(CustomComponents.PERMANENT_INFUSION) || content != null && content.type != 0)
            list.add(new ElementTooltip.ElementComponent((class_1799) (Object) this));
    }
}
