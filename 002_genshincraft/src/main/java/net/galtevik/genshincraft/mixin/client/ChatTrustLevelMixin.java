/*
 * Keeps the client from flagging a signed chat message as modified when its unsigned content holds
 * the mod's FormattedContents. Any other message falls through to the vanilla isModified logic.
 */
package net.galtevik.genshincraft.mixin.client;

import net.galtevik.genshincraft.network.FormattedContents;
import net.minecraft.client.multiplayer.chat.ChatTrustLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChatTrustLevel.class)
public class ChatTrustLevelMixin {
    @Inject(method = "isModified(Lnet/minecraft/network/chat/PlayerChatMessage;Lnet/minecraft/network/chat/Component;)Z", at = @At("HEAD"), cancellable = true)
    private static void isModified(PlayerChatMessage playerChatMessage, Component component, CallbackInfoReturnable<Boolean> info) {
        // The null check must come first: unsignedContent can be null, and calling getContents on
        // it would throw.
        if (playerChatMessage.unsignedContent() != null && playerChatMessage.unsignedContent().getContents() instanceof FormattedContents) {
            // Setting a return value at HEAD cancels the vanilla body, so its comparison never
            // runs.
            info.setReturnValue(false);
        }
    }
}
