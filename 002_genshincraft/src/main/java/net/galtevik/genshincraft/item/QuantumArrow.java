/*
 * Arrow ammo that wears down like a tool instead of being used up on each shot. Both createArrow
 * (fired by a shooter) and asProjectile (launched from a position with no shooter) build a
 * QuantumArrowEntity. On the server, each also adds one point of damage to the ammo stack and
 * removes one item only once the damage reaches the maximum. Right-clicking flips the COLLAPSE
 * component, which getDescriptionId and getCustomNameColor read to pick the name key and the name
 * color.
 */
package net.galtevik.genshincraft.item;

import java.util.List;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.entity.QuantumArrowEntity;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.ISpecialAttack;
import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.galtevik.genshincraft.render.TypeTooltip;
import net.minecraft.ChatFormatting;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumArrow extends ArrowItem implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, ISpecialAttack {
    public QuantumArrow() {
        // With a max damage of 125, a stack takes 125 shots: the shot that raises the damage value
        // from 124 to 125 shrinks it by one.
        super(new Properties().durability(125));
    }

    @Override
    public @NotNull AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, @Nullable ItemStack weapon) {
        QuantumArrowEntity arrow = new QuantumArrowEntity(level, shooter, ammo, weapon);
        // Each shot wears the arrow stack down instead of consuming it
        if (!shooter.hasInfiniteMaterials() && !level.isClientSide) {
            int damageValue = ammo.getDamageValue() + 1;
            if(shooter instanceof ServerPlayer player) {
                // Fires the vanilla durability-changed advancement trigger with the new value
                // before it is stored; only server players can receive it.
                CriteriaTriggers.ITEM_DURABILITY_CHANGED.trigger(player, ammo, damageValue);
            }
            ammo.setDamageValue(damageValue);
            if (damageValue >= ammo.getMaxDamage()) ammo.shrink(1);
        }
        return arrow;
    }

    @Override
    public @NotNull Projectile asProjectile(Level level, Position pos, ItemStack stack, Direction direction) {
        QuantumArrowEntity arrow = new QuantumArrowEntity(level, pos.x(), pos.y(), pos.z(), stack, null);
        // This path has no shooter, so there is no infinite-materials check and no advancement
        // trigger; every server-side launch wears the stack.
        if (!level.isClientSide) {
            int damageValue = stack.getDamageValue() + 1;
            stack.setDamageValue(damageValue);
            if (damageValue >= stack.getMaxDamage()) stack.shrink(1);
        }
        return arrow;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemInHand = player.getItemInHand(usedHand);
        if (!level.isClientSide) {
            // An absent COLLAPSE reads as false, so the first use sets it to true and the next use
            // flips it back.
            itemInHand.set(CustomComponents.COLLAPSE, !itemInHand.getOrDefault(CustomComponents.COLLAPSE, false));
            // The 200-tick cooldown is added on the server each time the state flips.
            player.getCooldowns().addCooldown(this, 200);
        }
        return InteractionResultHolder.success(itemInHand);
    }

    @Override
    public @NotNull String getDescriptionId(ItemStack stack) {
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_arrow.collapse" : super.getDescriptionId(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipAdditions, TooltipFlag tooltipFlag) {
        tooltipAdditions.add(new TypeTooltip.TypeComponent(stack));
        tooltipAdditions.add(Component.translatable("tooltip.genshincraft.quantum_tool.switch_state").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        // The collapsed and normal states each have one fixed RGB color for the item name.
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? TextColor.fromRgb(0xd6d7b7) : TextColor.fromRgb(0x4f47be);
    }

    @Override
    public SpecialDamageSource damageSource(DamageSource source) {
        // Wraps the incoming source with the QUANTUM type instead of replacing it.
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
