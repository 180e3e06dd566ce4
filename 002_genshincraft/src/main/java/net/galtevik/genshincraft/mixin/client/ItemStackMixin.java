/*
 * Adds an element line to item tooltips, right after the first line is added, normally the name.
 * Quantum swords never get it. Items registered under the primogemcraft namespace get it when they
 * carry any ElementInfusion tag. Any other stack gets it when it has a permanent infusion or a
 * nonzero infusion type.
 */
package net.galtevik.genshincraft.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.ElementalInfusionContent;
import net.galtevik.genshincraft.item.QuantumSword;
import net.galtevik.genshincraft.linkage.Tags;
import net.galtevik.genshincraft.render.ElementTooltip;
import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
@OnlyIn(Dist.CLIENT)
public abstract class ItemStackMixin implements DataComponentHolder {
    @Shadow public abstract boolean is(TagKey<Item> itemTag);

    @Shadow public abstract Item getItem();

    @Inject(method = "getTooltipLines(Lnet/minecraft/world/item/Item$TooltipContext;Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/TooltipFlag;)Ljava/util/List;", at = @At(value = "INVOKE", target = "Ljava/util/List;add(Ljava/lang/Object;)Z", ordinal = 0, shift = At.Shift.AFTER))
    private void add(Item.TooltipContext context, @Nullable Player player, TooltipFlag tooltipFlag, CallbackInfoReturnable<List<Component>> cir, @Local(ordinal = 0) List<Component> components) {
        if (getItem() instanceof QuantumSword) {
            return;
        }
        if (BuiltInRegistries.ITEM.getKey(getItem()).getNamespace().equals("primogemcraft")) {
            for (TagKey<Item> tag : Tags.ElementInfusion) {
                if (is(tag)) {
                    // Returning here stops the later infusion check from adding a second element
                    // line.
                    components.add(new ElementTooltip.ElementComponent((ItemStack) (Object) this));
                    return;
                }
            }
        }
        ElementalInfusionContent content = get(CustomComponents.ELEMENTAL_INFUSION);
        // && binds tighter than ||, so a permanent infusion adds the line even when there is no
        // infusion content.
        if (has(CustomComponents.PERMANENT_INFUSION) || content != null && content.type != 0) {
            components.add(new ElementTooltip.ElementComponent((ItemStack) (Object) this));
        }
    }
}
