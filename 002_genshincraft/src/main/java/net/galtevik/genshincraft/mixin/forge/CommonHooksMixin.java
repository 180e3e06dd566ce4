/*
 * Changes two CommonHooks routines: damage dealt inside onLivingBreathe is scaled up, and server
 * chat decoration is routed through ServerEvents.onChat.
 */
package net.galtevik.genshincraft.mixin.forge;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.network.ServerEvents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.CommonHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;

@Mixin(CommonHooks.class)
public class CommonHooksMixin
{
    /**
     * Each hurt call inside onLivingBreathe is replaced by one whose amount is multiplied by 32.4,
     * so 2.0 becomes 64.8 damage from the same source.
     */
    @Redirect(method = "onLivingBreathe(Lnet/minecraft/world/entity/LivingEntity;II)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private static boolean hurt(LivingEntity entity, DamageSource source, float amount)
    {
        return entity.hurt(source, amount * 32.4f);
    }

    /**
     * The slice starts at the lambda's second return, so only that return and any after it are
     * altered; a null component stays null and skips onChat.
     */
    @ModifyReturnValue(method = "lambda$getServerChatSubmittedDecorator$1", at = @At("RETURN"), slice = @Slice(from = @At(value = "RETURN", ordinal = 1)), remap = false)
    private static Component decorate(Component component, @Local(argsOnly = true) ServerPlayer player)
    {
        return component == null ? null : ServerEvents.onChat(player, component);
    }
}
