/*
 * Bow whose COLLAPSE state changes how it charges. With ammo or infinite materials, use starts a
 * bow draw. Without ammo, use flips the state directly. On release, a tap of up to 3 ticks flips
 * the state; otherwise a power is computed from the hold time, ammo is taken with the inherited
 * draw and fired through the inherited shoot, which calls shootProjectile for each arrow. In the
 * collapsed state every shot fires at full power whatever the hold time.
 */
package net.galtevik.genshincraft.item;

import java.util.List;
import java.util.function.Predicate;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.UseAlways;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumBow extends ProjectileWeaponItem implements ICustomNameColor, UseAlways {
    public QuantumBow() {
        super(new Properties().durability(2031));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack itemstack = player.getItemInHand(usedHand);
        // True when the player has ammo this bow accepts; ARROW_ONLY limits what counts.
        boolean flag = !player.getProjectile(itemstack).isEmpty();
        // Without ammo, using the bow switches its state
        if (!player.hasInfiniteMaterials() && !flag) {
            // On the client, or during the cooldown, the use fails without changing anything.
            if (!level.isClientSide && !player.getCooldowns().isOnCooldown(this)) {
                itemstack.set(CustomComponents.COLLAPSE, !itemstack.getOrDefault(CustomComponents.COLLAPSE, false));
                player.getCooldowns().addCooldown(this, 200);
                return InteractionResultHolder.consume(itemstack);
            } else return InteractionResultHolder.fail(itemstack);
        } else {
            player.startUsingItem(usedHand);
            return InteractionResultHolder.consume(itemstack);
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int timeCharged) {
        if (livingEntity instanceof Player player) {
            ItemStack projectile = player.getProjectile(stack);
            // Without ammo, a release does nothing, not even a state flip.
            if (projectile.isEmpty()) return;
            int i = this.getUseDuration(stack, livingEntity) - timeCharged;
            // A short tap switches state instead of shooting
            if (!level.isClientSide && i <= 3 && !player.getCooldowns().isOnCooldown(this)) {
                stack.set(CustomComponents.COLLAPSE, !stack.getOrDefault(CustomComponents.COLLAPSE, false));
                player.getCooldowns().addCooldown(this, 200);
                return;
            }
            // Collapsed gives 1.0 at once. Otherwise the vanilla bow curve applies: 20 ticks gives
            // 1.0, and 10 ticks gives (0.25 + 1.0) / 3 ≈ 0.42.
            float f = stack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1.0F : BowItem.getPowerForTime(i);
            // Power below 0.1 fires nothing: uncollapsed, 2 ticks give (0.01 + 0.2) / 3 = 0.07 and
            // 3 ticks give about 0.11.
            if (f >= 0.1F) {
                List<ItemStack> list = draw(stack, projectile, player);
                // Only the server spawns arrows, and only when draw returned some.
                if (level instanceof ServerLevel && !list.isEmpty()) {
                    // Velocity is power times 3, which is 3.0 at full power, with inaccuracy 1.
                    // The shot is critical only at exactly full power, which the collapsed state
                    // always reaches.
                    shoot(((ServerLevel) level), player, player.getUsedItemHand(), stack, list, f * 3.0F, 1.0F, f == 1.0F, null);
                }

                // Sound and stat run on both sides; the pitch is a random base of 1/(1.2 to 1.6)
                // plus half the power.
                level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARROW_SHOOT, SoundSource.PLAYERS, 1.0F, 1.0F / (level.getRandom().nextFloat() * 0.4F + 1.2F) + f * 0.5F);
                player.awardStat(Stats.ITEM_USED.get(this));
            }
        }
    }

    @Override
    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        return 72000;
    }

    @Override
    public @NotNull UseAnim getUseAnimation(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public @NotNull Predicate<ItemStack> getAllSupportedProjectiles() {
        return ARROW_ONLY;
    }

    @Override
    public int getDefaultProjectileRange() {
        return 15;
    }

    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy, float angle, @Nullable LivingEntity target) {
        // Each projectile's spread angle is added to the shooter's yaw; the pitch comes straight
        // from the shooter.
        projectile.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot() + angle, 0.0F, velocity, inaccuracy);
    }

    @Override
    public @NotNull String getDescriptionId(ItemStack stack) {
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? "item.genshincraft.quantum_bow.collapse" : super.getDescriptionId(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipAdditions, TooltipFlag tooltipFlag) {
        tooltipAdditions.add(Component.translatable("tooltip.genshincraft.quantum_tool.switch_state").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        return stack.getOrDefault(CustomComponents.COLLAPSE, false) ? TextColor.fromRgb(0xd6d7b7) : TextColor.fromRgb(0x4f47be);
    }
}
