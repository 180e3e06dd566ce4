/*
 * Quantum-tier axe with two states held in the COLLAPSE component. In the normal state,
 * right-click starts a spear-style hold, and releaseUsing measures that hold in ticks. A tap of up
 * to 3 ticks collapses the axe; a hold of 10 or more throws it as a ThrownQuantumAxe and removes
 * it from the inventory. In the collapsed state, right-click returns the axe to normal and melee
 * hits may apply FRAGILE. Both state changes run on the server and share one 200-tick cooldown.
 */
package net.galtevik.genshincraft.item;

import java.util.List;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.effect.GenshinEffects;
import net.galtevik.genshincraft.entity.ThrownQuantumAxe;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.ISpecialAttack;
import net.galtevik.genshincraft.interfaces.UseAlways;
import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.galtevik.genshincraft.render.TypeTooltip;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class QuantumAxe extends AxeItem implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, UseAlways, ISpecialAttack {
    public QuantumAxe() {
        super(Tiers.QUANTUM, new Properties().attributes(createAttributes(Tiers.QUANTUM, 5, -2.8f)).fireResistant());
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemInHand = player.getItemInHand(usedHand);
        // Normal state: begin the hold and let releaseUsing decide between collapsing and
        // throwing.
        if (!itemInHand.getOrDefault(CustomComponents.COLLAPSE, false)) {
            player.startUsingItem(usedHand);
            return InteractionResultHolder.consume(itemInHand);
        } else if (!level.isClientSide && !player.getCooldowns().isOnCooldown(this)) {
            itemInHand.set(CustomComponents.COLLAPSE, false);
            player.getCooldowns().addCooldown(this, 200);
            return InteractionResultHolder.success(itemInHand);
        } else {
            return InteractionResultHolder.pass(itemInHand);
        }
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        super.postHurtEnemy(stack, target, attacker);
        // All four conditions must hold: server side, collapsed, target not already FRAGILE, and a
        // 25% roll. The effect then lasts 100 ticks.
        if(!attacker.level().isClientSide && stack.getOrDefault(CustomComponents.COLLAPSE, false) && !target.hasEffect(GenshinEffects.FRAGILE) && attacker.getRandom().nextDouble() < 0.25) target.addEffect(new MobEffectInstance(GenshinEffects.FRAGILE, 100));
    }

    @Override
    public @NotNull UseAnim getUseAnimation(ItemStack pStack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        // A very long limit, so the hold ends only when the player releases; releaseUsing
        // subtracts the remaining time from it.
        return 72000;
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int pTimeLeft) {
        if (livingEntity instanceof Player player) {
            // Ticks held: released with 71990 left, i is 72000 - 71990 = 10, enough to throw.
            int i = this.getUseDuration(stack, livingEntity) - pTimeLeft;
            // A short tap switches to the collapsed state instead of throwing
            if (!level.isClientSide && i <= 3 && !player.getCooldowns().isOnCooldown(this)) {
                stack.set(CustomComponents.COLLAPSE, true);
                player.getCooldowns().addCooldown(this, 200);
                return;
            }
            // Holds of 4 to 9 ticks, and short taps that failed the server or cooldown check, fall
            // through both branches and do nothing. The durability check leaves room for the
            // throw's one point of wear: with a max of 100, damage 98 may throw and ends at 99,
            // while 99 may not throw.
            if (i >= 10 && stack.getDamageValue() < stack.getMaxDamage() - 1) {
                if (!level.isClientSide) {
                    // Wear is charged to the hand that was using the axe before the stack is
                    // passed to the thrown entity.
                    stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(livingEntity.getUsedItemHand()));
                    ThrownQuantumAxe thrownQuantumAxe = new ThrownQuantumAxe(level, player, stack);
                    thrownQuantumAxe.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 2.5F, 1.0F);
                    if (player.hasInfiniteMaterials()) {
                        // Infinite-materials players keep the axe in the inventory, so their
                        // thrown copy can be picked up only in creative.
                        thrownQuantumAxe.pickup = AbstractArrow.Pickup.CREATIVE_ONLY;
                    }

                    level.addFreshEntity(thrownQuantumAxe);
                    level.playSound(null, thrownQuantumAxe, SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    if (!player.hasInfiniteMaterials()) {
                        // Other players lose the stack from the inventory, since the thrown entity
                        // was built with it.
                        player.getInventory().removeItem(stack);
                    }
                }
                // The stat is awarded on both sides for any throw of 10 or more ticks, though only
                // the server spawns the entity.
                player.awardStat(Stats.ITEM_USED.get(this));
            }
        }
    }

    @Override
    public @NotNull String getDescriptionId(ItemStack stack) {
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_axe.collapse" : super.getDescriptionId(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipAdditions, TooltipFlag tooltipFlag) {
        tooltipAdditions.add(new TypeTooltip.TypeComponent(stack));
        tooltipAdditions.add(Component.translatable("tooltip.genshincraft.quantum_tool.switch_state").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? TextColor.fromRgb(0xd6d7b7) : TextColor.fromRgb(0x4f47be);
    }

    @Override
    public SpecialDamageSource damageSource(DamageSource source) {
        return new TypeDamageSource(source, TypeDamageSource.Type.QUANTUM);
    }
}
