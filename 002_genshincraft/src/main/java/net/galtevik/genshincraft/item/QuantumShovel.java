/*
 * Quantum-tier shovel with two states stored in the COLLAPSE component. Right-clicking on the
 * server flips the state, rebuilds the attribute modifiers and starts a cooldown; the collapsed
 * state adds knockback and switches the name key and name colour. Every attack is wrapped as
 * QUANTUM typed damage, and the tooltip shows the type and a hint for switching.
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.core.component.DataComponents;

import org.jetbrains.annotations.NotNull;

public class QuantumShovel extends ShovelItem implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, ISpecialAttack {
    private static final ResourceLocation attribute = ResourceLocation.fromNamespaceAndPath("genshincraft", "quantum_shovel");

    public QuantumShovel() {
        super(Tiers.QUANTUM, new Item.Properties().attributes(createAttributes(false)).fireResistant());
    }

    private static ItemAttributeModifiers createAttributes(boolean collapse) {
        // These modifiers take the place of any tier bonus: with the player's base attack speed of
        // 4, -2.8 leaves 1.2.
        var builder = ItemAttributeModifiers.builder().add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 5.5, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND).add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -2.8, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
        if (collapse) builder.add(Attributes.ATTACK_KNOCKBACK, new AttributeModifier(attribute, 10.0, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND);
        return builder.build();
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            // A missing component reads as false, so the first use turns collapse on.
            boolean collapse = !stack.getOrDefault(CustomComponents.COLLAPSE, false);
            stack.set(CustomComponents.COLLAPSE, collapse);
            // The whole modifier set is replaced, so switching back removes the knockback.
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, QuantumShovel.createAttributes(collapse));
            // 200 ticks, ten seconds at the normal 20 ticks per second.
            player.getCooldowns().addCooldown(this, 200);
        }
        return InteractionResultHolder.success(stack);
    }

    @Override
    public @NotNull String getDescriptionId(ItemStack stack) {
        // The name's translation key follows the state.
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_shovel.collapse" : super.getDescriptionId(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> components, TooltipFlag flag) {
        // super is not called, so only these two lines are shown.
        components.add(new TypeTooltip.TypeComponent(stack));
        components.add(Component.translatable("tooltip.genshincraft.quantum_tool.switch_state").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? TextColor.fromRgb(0xD6D7B7) : TextColor.fromRgb(0x4F47BE);
    }

    @Override
    public SpecialDamageSource damageSource(DamageSource source) {
        // Every damage source dealt with this item is wrapped with the QUANTUM type.
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
