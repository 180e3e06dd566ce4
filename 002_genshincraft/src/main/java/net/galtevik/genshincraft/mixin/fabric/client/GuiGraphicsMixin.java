/*
 * Injected just before renderTooltip calls Optional.ifPresent on the image component. It scans the
 * text lines for marker components and swaps the matching entry of the already-built client
 * component list (the captured local) for a custom renderer. Only the first marker found is
 * handled, and then the method returns.
 */
package net.galtevik.genshincraft.mixin.fabric.client;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.Optional;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.ElementalInfusionContent;
import net.galtevik.genshincraft.data.PermanentInfusion;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.fabric.Tags;
import net.galtevik.genshincraft.item.ElementItem;
import net.galtevik.genshincraft.render.ElementTooltip;
import net.galtevik.genshincraft.render.TypeTooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphics.class)
public class GuiGraphicsMixin {
  @Inject(method = "renderTooltip(Lnet/minecraft/client/gui/Font;Ljava/util/List;Ljava/util/Optional;II)V", at = @At(value = "INVOKE", target = "Ljava/util/Optional;ifPresent(Ljava/util/function/Consumer;)V"))
  private void renderTooltip(Font font, List<Component> list, Optional<TooltipComponent> optional, int k1, int k2, CallbackInfo info, @Local(ordinal = 1) List<ClientTooltipComponent> components) {
    // Indexes in list and components are treated as lining up one-to-one.
    for (int index = 0; index < list.size(); index++) {
      Component template = list.get(index);
      if (template instanceof ElementTooltip.ElementComponent component) {
        // A true result from Tags.hasElementInfusion, which gets the stack, components and index,
        // ends the method with no change made here.
        if (Tags.hasElementInfusion(component.stack, components, index)) return;
        // A permanent infusion takes precedence, so it shows a plain element tooltip with no count
        // line.
        if (component.stack.get(CustomComponents.PERMANENT_INFUSION) instanceof PermanentInfusion permanentInfusion) {
          Element.Type type = permanentInfusion.type();
          components.remove(index);
          components.add(index, new ElementTooltip(ElementItem.getTooltip(type), type));
          return;
        }
        // A stack without the component falls back to ElementalInfusionContent.EMPTY.
        ElementalInfusionContent content = component.stack.getOrDefault(CustomComponents.ELEMENTAL_INFUSION, ElementalInfusionContent.EMPTY);
        // content.type is used as an ordinal into Element.Type.values().
        Element.Type type = Element.Type.values()[content.type];
        // Both values are clamped to 16. For example, max 20 with count 25 gives 16/16, while max
        // 10 with count 3 stays at 3/10.
        int max = Math.min(16, content.max);
        int count = Math.min(max, content.count);
        // Removing and then adding at the same index replaces the entry. The count line added at
        // index + 1 pushes the later lines down by one.
        components.remove(index);
        components.add(index, new ElementTooltip.CountLimit(ElementItem.getTooltip(type), type));
        components.add(index + 1, ClientTooltipComponent.create(Component.translatable("tooltip.element_infusion.count", count, max).withStyle(Style.EMPTY.withColor(ElementItem.getElementColor(type))).getVisualOrderText()));
        return;
      } else if (template instanceof TypeTooltip.TypeComponent) {
        components.remove(index);
        components.add(index, new TypeTooltip(Component.translatable("tooltip.type.quantum").withColor(0x4F47BE), TypeTooltip.quantum));
        return;
      }
    }
  }
}
