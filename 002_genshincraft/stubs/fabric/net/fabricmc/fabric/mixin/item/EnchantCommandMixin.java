// Stand-in for Fabric API's item mixin into EnchantCommand: the item decides which enchantments it
// takes (FabricItem.canBeEnchantedWith, as FabricItemStack hands it the stack).
package net.fabricmc.fabric.mixin.item;

import java.util.Collection;

import net.fabricmc.fabric.api.item.v1.EnchantingContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.server.commands.EnchantCommand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Mixin on the game's enchant command that changes how it decides whether an enchantment fits a
 * target's stack.
 */
@Mixin(EnchantCommand.class)
public abstract class EnchantCommandMixin {
    /**
     * A redirect handler gets the redirected call's receiver and argument first, then every
     * parameter of enchant; the enchantment holder handed to the command is passed on instead of
     * the receiver.
     */
    @Redirect(method = "enchant(Lnet/minecraft/commands/CommandSourceStack;Ljava/util/Collection;Lnet/minecraft/core/Holder;I)I", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/enchantment/Enchantment;canEnchant(Lnet/minecraft/world/item/ItemStack;)Z"))
    private static boolean callItemExtension(Enchantment instance, ItemStack stack, CommandSourceStack source, Collection<? extends Entity> targets, Holder<Enchantment> enchantment, int level) {
        // The item of the stack decides. The ACCEPTABLE context asks whether the enchantment may
        // be applied at all, as opposed to being offered at an enchanting table. The returned
        // boolean stands wherever canEnchant's result was used.
        return stack.getItem().canBeEnchantedWith(stack, enchantment, EnchantingContext.ACCEPTABLE);
    }
}
