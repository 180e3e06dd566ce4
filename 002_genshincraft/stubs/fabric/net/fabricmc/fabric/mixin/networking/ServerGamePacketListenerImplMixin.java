// Stand-in for Fabric API's networking mixin into the server's packet listener: a payload sent to
// the server goes to the receiver registered for it.
package net.fabricmc.fabric.mixin.networking;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.server.ServerNetworkingImpl;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin on the server's game packet listener that routes serverbound custom payloads to receivers
 * registered by id, ahead of the listener's own handling.
 */
@Mixin(ServerGamePacketListenerImpl.class)
public abstract class ServerGamePacketListenerImplMixin {
    /**
     * Shadowed so that the player supplier given to the receiver can return this connection's
     * player.
     */
    @Shadow
    public ServerPlayer player;

    /**
     * HEAD together with cancellable lets a payload that has a registered receiver skip the rest
     * of handleCustomPayload. A payload with no receiver goes on untouched.
     */
    @Inject(method = "handleCustomPayload(Lnet/minecraft/network/protocol/common/ServerboundCustomPayloadPacket;)V", at = @At("HEAD"), cancellable = true)
    private void handleCustomPayloadReceivedAsync(ServerboundCustomPayloadPacket packet, CallbackInfo info) {
        // Receivers are keyed by the payload type's id. Null means nothing is registered for that
        // id.
        ServerPlayNetworking.PlayPayloadHandler<?> handler = ServerNetworkingImpl.PLAY.getHandler(packet.payload().type().id());
        if (handler != null) {
            this.fabric_receive(handler, packet.payload());
            // Cancelling after delivery keeps the listener's own code from handling the same
            // payload a second time.
            info.cancel();
        }
    }

    /**
     * A separate generic method captures the handler's wildcard type as T. This lets the payload
     * be cast once to that type. The cast is unchecked and holds only if the registry pairs each
     * id with its payload class.
     */
    @Unique
    @SuppressWarnings("unchecked")
    private <T extends CustomPacketPayload> void fabric_receive(ServerPlayNetworking.PlayPayloadHandler<T> handler, CustomPacketPayload payload) {
        // The player is read into a local at delivery. The supplier returns that player even if
        // the field changes afterwards.
        ServerPlayer receiver = this.player;
        handler.receive((T) payload, () -> receiver);
    }
}
