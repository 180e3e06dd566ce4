// Stand-in for Fabric API's networking mixin into the client's packet listener: a payload sent to
// the client goes to the receiver registered for it; JOIN fires once the player has joined.
package net.fabricmc.fabric.mixin.networking.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.impl.networking.client.ClientNetworkingImpl;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundLoginPacket;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin on the client's packet listener. It fires JOIN after login handling and routes clientbound
 * custom payloads to receivers registered by id.
 */
@Mixin(ClientPacketListener.class)
public abstract class ClientPacketListenerMixin {
    /**
     * Shadowed client instance. It is handed to JOIN listeners and used to reach the local player.
     */
    @Shadow
    @Final
    private Minecraft minecraft;

    /**
     * RETURN runs after handleLogin's body has finished, so JOIN listeners see the login packet
     * already applied.
     */
    @Inject(method = "handleLogin(Lnet/minecraft/network/protocol/game/ClientboundLoginPacket;)V", at = @At("RETURN"))
    private void onServerReady(ClientboundLoginPacket packet, CallbackInfo info) {
        // This anonymous class compiles only because PacketSender has no abstract method. The
        // sender therefore does only what its default methods do.
        PacketSender sender = new PacketSender() {
        };
        // The cast through Object is needed because at runtime this is the ClientPacketListener
        // the mixin is applied to.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady((ClientPacketListener) (Object) this, sender, this.minecraft);
    }

    /**
     * This works the same way as the server side. A payload with a registered receiver skips the
     * rest of handleCustomPayload.
     */
    @Inject(method = "handleCustomPayload(Lnet/minecraft/network/protocol/common/ClientboundCustomPayloadPacket;)V", at = @At("HEAD"), cancellable = true)
    private void onCustomPayload(ClientboundCustomPayloadPacket packet, CallbackInfo info) {
        // The lookup key is the payload type's id. Null means no receiver exists for it.
        ClientPlayNetworking.PlayPayloadHandler<?> handler = ClientNetworkingImpl.PLAY.getHandler(packet.payload().type().id());
        if (handler != null) {
            this.fabric_receive(handler, packet.payload());
            // Cancelling keeps the listener's own code from also handling the payload.
            info.cancel();
        }
    }

    /**
     * Captures the handler's payload type as T for the unchecked cast, as on the server side.
     */
    @Unique
    @SuppressWarnings("unchecked")
    private <T extends CustomPacketPayload> void fabric_receive(ClientPlayNetworking.PlayPayloadHandler<T> handler, CustomPacketPayload payload) {
        Minecraft client = this.minecraft;
        // Unlike the server side, the supplier reads client.player each time it is called. It
        // returns whatever local player exists then, which may be null.
        handler.receive((T) payload, () -> client.player);
    }
}
