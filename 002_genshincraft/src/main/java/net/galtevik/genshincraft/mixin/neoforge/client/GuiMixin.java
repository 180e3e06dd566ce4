/*
 * Recolors the item name the HUD shows for the selected hotbar stack by redirecting the
 * `withStyle` call inside `Gui.renderSelectedItemName`. The color is picked in priority order.
 * First comes a block item whose block implements `ICustomNameColor`, then an item implementing
 * it. Next, only for common-rarity stacks, comes a permanent infusion element, then a nonzero
 * elemental infusion element. Any other stack keeps the plain style from `styleOperator`.
 */
package net.galtevik.genshincraft.mixin.neoforge.client;

import java.util.function.UnaryOperator;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.ElementalInfusionContent;
import net.galtevik.genshincraft.data.PermanentInfusion;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.item.ElementItem;
import net.minecraft.client.gui.Gui;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(Gui.class)
public class GuiMixin {

    /**
     * Shadowed HUD field holding the stack whose name is being drawn; every branch below reads its
     * item, rarity and components.
     */
    @Shadow private ItemStack lastToolHighlight;

    /**
     * Each custom branch still applies `styleOperator` first and only then overrides the color, so
     * any other formatting the operator sets survives.
     */
    @Redirect(method = "renderSelectedItemName(Lnet/minecraft/client/gui/GuiGraphics;I)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/MutableComponent;withStyle(Ljava/util/function/UnaryOperator;)Lnet/minecraft/network/chat/MutableComponent;"))
    private MutableComponent withStyle(MutableComponent instance, UnaryOperator<Style> styleOperator) {
        Item item = lastToolHighlight.getItem();
        if (item instanceof BlockItem blockItem && blockItem.getBlock() instanceof ICustomNameColor properties) {
            return instance.setStyle(styleOperator.apply(instance.getStyle()).withColor(properties.getCustomNameColor(lastToolHighlight)));
        }
        if (item instanceof ICustomNameColor properties) {
            return instance.setStyle(styleOperator.apply(instance.getStyle()).withColor(properties.getCustomNameColor(lastToolHighlight)));
        }
        // Only COMMON stacks get an infusion color, so stacks of other rarities keep whatever
        // style the operator gives them.
        if (lastToolHighlight.getRarity() == Rarity.COMMON) {
            // The permanent infusion is checked first, so when a stack carries both components its
            // color wins.
            if (lastToolHighlight.get(CustomComponents.PERMANENT_INFUSION) instanceof PermanentInfusion permanentInfusion) {
                return instance.setStyle(styleOperator.apply(instance.getStyle()).withColor(ElementItem.getElementColor(permanentInfusion.type())));
            }
            if (lastToolHighlight.get(CustomComponents.ELEMENTAL_INFUSION) instanceof ElementalInfusionContent content) {
                // A type of 0 gets no color here and falls through to the unmodified `withStyle`
                // call.
                if (content.type != 0) {
                    return instance.setStyle(styleOperator.apply(instance.getStyle()).withColor(ElementItem.getElementColor(content.type)));
                }
            }
        }
        return instance.withStyle(styleOperator);
    }
}
