/*
 * Quantum-tier hoe whose COLLAPSE state picks between two ways of acting on a clicked block.
 * Collapsed, it tills like a normal hoe; in the normal state, it spends one durability and applies
 * bone meal. Right-clicking in the air flips the state on the server and sets a 200-tick cooldown.
 * Hits in the collapsed state clear ENTANGLEMENT from targets whose amplifier is above zero.
 */
package net.galtevik.genshincraft.item;

import java.util.List;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.effect.GenshinEffects;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.ISpecialAttack;
import net.galtevik.genshincraft.interfaces.UseOnAlways;
import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.galtevik.genshincraft.render.TypeTooltip;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class QuantumHoe extends HoeItem implements ICustomNameColor, ElementalInfusionMenu.BlockedItem, UseOnAlways, ISpecialAttack {
    public QuantumHoe() {
        super(Tiers.QUANTUM, new Properties().attributes(createAttributes(Tiers.QUANTUM, -4, 0f)).fireResistant());
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemInHand = player.getItemInHand(usedHand);
        // Only the server writes the flipped flag; the client still reports success.
        if (!level.isClientSide) {
            itemInHand.set(CustomComponents.COLLAPSE, !itemInHand.getOrDefault(CustomComponents.COLLAPSE, false));
            player.getCooldowns().addCooldown(this, 200);
        }
        return InteractionResultHolder.success(itemInHand);
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        super.postHurtEnemy(stack, target, attacker);
        // Amplifier 0 is left alone, so only ENTANGLEMENT at amplifier 1 or more is removed; this
        // check runs on both sides.
        if(stack.getOrDefault(CustomComponents.COLLAPSE, false) && target.getEffect(GenshinEffects.ENTANGLEMENT) instanceof MobEffectInstance instance && instance.getAmplifier() > 0) target.removeEffect(GenshinEffects.ENTANGLEMENT);
    }

    @Override
    public @NotNull InteractionResult useOn(UseOnContext pContext) {
        // Collapsed: defer to the inherited hoe behaviour.
        if(pContext.getItemInHand().getOrDefault(CustomComponents.COLLAPSE, false)) return super.useOn(pContext);
        else {
            // Uncollapsed, the hoe acts like bone meal at the cost of durability
            pContext.getItemInHand().hurtAndBreak(1, pContext.getPlayer(), LivingEntity.getSlotForHand(pContext.getHand()));
            // A fresh bone meal stack is built for the call, so none is taken from the player. The
            // original hit result is reused, so the same block is targeted. The durability was
            // spent just before this call, whatever its result.
            return Items.BONE_MEAL.useOn(new UseOnContext(pContext.getLevel(), pContext.getPlayer(), pContext.getHand(), new ItemStack(Items.BONE_MEAL), pContext.hitResult));
        }
    }

    @Override
    public @NotNull String getDescriptionId(ItemStack stack) {
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_hoe.collapse" : super.getDescriptionId(stack);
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
