package net.galtevik.genshincraft.mixin.fabric.client;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.Optional;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.ElementalInfusionContent;
import net.galtevik.genshincraft.data.shadow.PermanentInfusion;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.fabric.Tags;
import net.galtevik.genshincraft.item.shadow.ElementItem;
import net.galtevik.genshincraft.render.shadow.ElementTooltip;
import net.galtevik.genshincraft.render.shadow.TypeTooltip;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5632;
import net.minecraft.class_5684;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public class GuiGraphicsMixin {
  /**
   * Runs just before Optional.ifPresent; the local list at ordinal 1 holds components
   * index-aligned with list.
   */
  @Inject(method = "renderTooltip(Lnet/minecraft/client/gui/Font;Ljava/util/List;Ljava/util/Optional;II)V", at = @At(value = "INVOKE", target = "Ljava/util/Optional;ifPresent(Ljava/util/function/Consumer;)V"))
  private void renderTooltip(class_327 font, List<class_2561> list, Optional<class_5632> optional, int k1, int k2, CallbackInfo info, @Local(ordinal = 1) List<class_5684> components) {
    // At most one line is rewritten, because every branch below returns after its replacement.
    for (int index = 0; index < list.size(); index++) {
      class_2561 template = list.get(index);
      if (template instanceof ElementTooltip.ElementComponent component) {
        // When this returns true, the tooltip is left as it is.
        if (Tags.hasElementInfusion(component.stack, components, index)) return;
        // A permanent infusion takes precedence over the counted infusion and adds no count line.
        if (component.stack.method_57824(CustomComponents.PERMANENT_INFUSION) instanceof PermanentInfusion permanentInfusion) {
          Element.Type type = permanentInfusion.type();
          components.remove(index);
          components.add(index, new ElementTooltip(ElementItem.getTooltip(type), type));
          return;
        }
        // Without the component, ElementalInfusionContent.EMPTY supplies the type and counts.
        ElementalInfusionContent content = component.stack.method_57825(CustomComponents.ELEMENTAL_INFUSION, ElementalInfusionContent.EMPTY);
        Element.Type type = Element.Type.values()[content.type];
        // Max is capped at 16 and count at max; count 20 with max 30 shows 16/16.
        int max = Math.min(16, content.max);
        int count = Math.min(max, content.count);
        components.remove(index);
        components.add(index, new ElementTooltip.CountLimit(ElementItem.getTooltip(type), type));
        // The inserted count line shifts all later components by one, so the loop must stop here.
        components.add(index + 1, class_5684.method_32662(class_2561.method_43469("tooltip.element_infusion.count", count, max).method_27696(class_2583.field_24360.method_36139(ElementItem.getElementColor(type))).method_30937()));
        return;
      } else if (template instanceof TypeTooltip.TypeComponent) {
        components.remove(index);
        // Every TypeComponent becomes the quantum type tooltip in colour 0x4F47BE.
        components.add(index, new TypeTooltip(class_2561.method_43471("tooltip.type.quantum").method_54663(0x4F47BE), TypeTooltip.quantum));
        return;
      }
    }
  }
}
