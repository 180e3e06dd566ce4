// Stand-in for NeoForge's CommonHooks: only the members this project and the game stand-in call.
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ChatDecorator;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.damagesource.DamageContainer;

import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.jetbrains.annotations.Nullable;

public class CommonHooks {
    public static PlayerInteractEvent.RightClickBlock onRightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
        // post returns the same event, so the caller checks whether it was cancelled.
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos, hitVec));
    }

    public static float onLivingDamagePre(LivingEntity entity, DamageContainer container) {
        // No LivingDamageEvent.Pre listeners in the stand-in: the container's damage is the result.
        return container.getNewDamage();
    }

    /**
     * An entity whose eyes are in water (the stand-in's one fluid type that drowns) uses up its air,
     * unless it is a player whose abilities say invulnerable; elsewhere the air comes back. No
     * LivingBreatheEvent or LivingDrownEvent listeners: at -20 it drowns, 2 damage.
     */
    public static void onLivingBreathe(LivingEntity entity, int consumeAirAmount, int refillAirAmount) {
        boolean isAir = !entity.isEyeInFluid(FluidTags.WATER);
        boolean canBreathe = isAir;
        // An invulnerable player in water breathes, but with a refill of 0, so the air stays where
        // it is.
        if (!isAir && entity instanceof Player player && player.getAbilities().invulnerable) {
            canBreathe = true;
            refillAirAmount = 0;
        }
        if (canBreathe) {
            // Capped at the maximum. For example, air 290 with refill 4 and max 300 gives 294, and
            // 298 gives 300.
            entity.setAirSupply(Math.min(entity.getAirSupply() + refillAirAmount, entity.getMaxAirSupply()));
        } else {
            entity.setAirSupply(entity.getAirSupply() - consumeAirAmount);
        }
        // The check runs after every change. For example, with consume 1 per call starting from 0,
        // the air reaches -20 after 20 calls, resets to 0 and deals 2 damage, and this repeats
        // every 20 calls.
        if (entity.getAirSupply() <= -20) {
            entity.setAirSupply(0);
            entity.hurt(entity.damageSources().drown(), 2.0F);
        }
    }

    @Nullable
    public static Component onServerChatSubmittedEvent(ServerPlayer player, Component message) {
        // No ServerChatEvent listeners in the stand-in: the message goes through unchanged.
        return message;
    }

    public static ChatDecorator getServerChatSubmittedDecorator() {
        // A method reference to the named method, so the decorator runs that method's body.
        return CommonHooks::lambda$getServerChatSubmittedDecorator$1;
    }

    /**
     * The decorator's body, under the name javac gave the lambda in NeoForge's build (mixins target
     * it by that name).
     */
    private static Component lambda$getServerChatSubmittedDecorator$1(@Nullable ServerPlayer sender, Component message) {
        // A null sender passes the message through without the chat hook.
        if (sender == null)
            return message;
        return onServerChatSubmittedEvent(sender, message);
    }
}
