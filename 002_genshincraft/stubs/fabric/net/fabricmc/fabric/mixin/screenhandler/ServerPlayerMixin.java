// Stand-in for Fabric API's screen handler mixin into ServerPlayer: a menu provider that has opening
// data sends it in Fabric API's payload, and a provider may keep the client's open menu from closing.
package net.fabricmc.fabric.mixin.screenhandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.impl.screenhandler.Networking;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// The stand-in's openMenu(MenuProvider) hands over to the overload that NeoForge adds, which holds
// vanilla's body; Fabric API's changes go there.
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {
    /**
     * Both redirects take the provider from openMenu's first argument, after the redirected call's
     * own operands.
     */
    @Redirect(method = "openMenu(Lnet/minecraft/world/MenuProvider;Ljava/util/function/Consumer;)Ljava/util/OptionalInt;", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerPlayer;closeContainer()V"))
    private void fabric_closeHandledScreenIfAllowed(ServerPlayer player, MenuProvider factory) {
        // Only a provider that allows it gets the normal close path. Otherwise doCloseContainer is
        // called instead, so the client's open screen stays open.
        if (factory.shouldCloseCurrentScreen()) {
            player.closeContainer();
        } else {
            player.doCloseContainer();
        }
    }

    @Redirect(method = "openMenu(Lnet/minecraft/world/MenuProvider;Ljava/util/function/Consumer;)Ljava/util/OptionalInt;", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/network/ServerGamePacketListenerImpl;send(Lnet/minecraft/network/protocol/Packet;)V"))
    private void fabric_replaceVanillaScreenPacket(ServerGamePacketListenerImpl networkHandler, Packet<?> packet, MenuProvider factory) {
        // Both must match. Any other packet, or a plain provider, goes out unchanged. Type,
        // container id and title come from vanilla's packet, so the client opens the same menu.
        if (factory instanceof ExtendedScreenHandlerFactory<?> extendedFactory && packet instanceof ClientboundOpenScreenPacket openScreen) {
            Networking.sendOpenPacket((ServerPlayer) (Object) this, extendedFactory, openScreen.type(), openScreen.containerId(), openScreen.title());
        } else {
            networkHandler.send(packet);
        }
    }
}
