/*
 * Quantum-tier pickaxe whose right-click only flips the COLLAPSE state, which changes its name key
 * and name color; damage it deals is wrapped as quantum-typed.
 */
package net.galtevik.genshincraft.item;

import java.util.List;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.ISpecialAttack;
import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.galtevik.genshincraft.render.TypeTooltip;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class QuantumPickaxe extends PickaxeItem implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, ISpecialAttack {
    public QuantumPickaxe() {
        super(Tiers.QUANTUM, new Properties().attributes(createAttributes(Tiers.QUANTUM, 1, -2.8f)).fireResistant());
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemInHand = player.getItemInHand(usedHand);
        if (!level.isClientSide) {
            // Server-only flip; an absent COLLAPSE counts as false, so the first use collapses the
            // pickaxe. The client still returns success.
            itemInHand.set(CustomComponents.COLLAPSE, !itemInHand.getOrDefault(CustomComponents.COLLAPSE, false));
            // The 200-tick cooldown is added on every server-side flip.
            player.getCooldowns().addCooldown(this, 200);
        }
        return InteractionResultHolder.success(itemInHand);
    }

    @Override
    public @NotNull String getDescriptionId(ItemStack stack) {
        // The collapsed state has its own translation key; otherwise the inherited key is used.
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_pickaxe.collapse" : super.getDescriptionId(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipAdditions, TooltipFlag tooltipFlag) {
        // The type line goes before the switch-state hint.
        tooltipAdditions.add(new TypeTooltip.TypeComponent(stack));
        tooltipAdditions.add(Component.translatable("tooltip.genshincraft.quantum_tool.switch_state").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        // One fixed RGB color per state, the same pair the other quantum items use.
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? TextColor.fromRgb(0xd6d7b7) : TextColor.fromRgb(0x4f47be);
    }

    @Override
    public SpecialDamageSource damageSource(DamageSource source) {
        // Wraps the incoming source with the QUANTUM type, keeping the original source inside.
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
