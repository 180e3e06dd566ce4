/*
 * Defines a sword that switches between two states, stored as a boolean COLLAPSE component on the
 * stack. Using it on the server flips that flag, rebuilds the stack's attribute modifiers from
 * createAttributes and starts a cooldown. The same flag picks the translation key and the name
 * color, so the name, stats and color change together. Its damage sources are wrapped as
 * quantum-typed, and its tooltip adds a type line and a hint about switching state.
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
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class QuantumSword extends SwordItem implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, ISpecialAttack {

    /**
     * Id of the entity reach modifier that only the collapsed state adds.
     */
    private static final ResourceLocation attribute = ResourceLocation.fromNamespaceAndPath("genshincraft", "quantum_sword");

    public QuantumSword() {
        // New stacks start in the normal state, with no COLLAPSE component and the uncollapsed
        // attributes.
        super(Tiers.QUANTUM, new Properties().attributes(createAttributes(false)));
    }

    /**
     * Builds the main-hand modifiers for one state: normal gives +12 attack damage, collapsed
     * gives +7 damage and +30 entity interaction range, and both give -2.2 attack speed. So
     * collapse=true yields three modifiers and collapse=false yields two.
     */
    private static ItemAttributeModifiers createAttributes(boolean collapse) {
        var builder = ItemAttributeModifiers.builder()
                .add(
                        Attributes.ATTACK_DAMAGE,
                        new AttributeModifier(BASE_ATTACK_DAMAGE_ID, collapse ? 7 : 12, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND
                )
                .add(
                        Attributes.ATTACK_SPEED,
                        new AttributeModifier(BASE_ATTACK_SPEED_ID, -2.2, AttributeModifier.Operation.ADD_VALUE),
                        EquipmentSlotGroup.MAINHAND
                );
        if (collapse)
            builder.add(
                    Attributes.ENTITY_INTERACTION_RANGE,
                    new AttributeModifier(attribute, 30.0, AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.MAINHAND
            );
        return builder.build();
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // The toggle runs only on the server and only once the cooldown has ended. On the client,
        // or during the cooldown, nothing changes, but success is still returned.
        if (!level.isClientSide && !player.getCooldowns().isOnCooldown(this)) {
            // A stack with no COLLAPSE component counts as false, so the first use sets it to
            // true.
            boolean collapse = !stack.getOrDefault(CustomComponents.COLLAPSE, false);
            stack.set(CustomComponents.COLLAPSE, collapse);
            // The whole attribute component is replaced, so switching back drops the reach
            // modifier again.
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, createAttributes(collapse));
            // 200 ticks is ten seconds at the standard 20 ticks per second before the state can
            // switch again.
            player.getCooldowns().addCooldown(this, 200);
        }
        return InteractionResultHolder.success(stack);
    }

    @Override
    public @NotNull String getDescriptionId(ItemStack stack) {
        // Collapsed stacks get their own translation key; other stacks use the item's default one.
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_sword.collapse" : super.getDescriptionId(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(new TypeTooltip.TypeComponent(stack));
        tooltipComponents.add(Component.translatable("tooltip.genshincraft.quantum_sword.switch_state").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? TextColor.fromRgb(0xd6d7b7) : TextColor.fromRgb(0x4F47BE);
    }

    @Override
    public SpecialDamageSource damageSource(DamageSource source) {
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
