/*
 * A client-side mixin on EntityCustomInitPacket at the highest priority. It shadows the packet's
 * payload TYPE and its handle method, and declares initClient, which registers a global client
 * receiver. EntityCustomInitPacketImpl, on the same target, calls initClient from register() after
 * registering the payload type.
 */
package net.galtevik.genshincraft.mixin.fabric.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.minecraft.world.level.Level;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = EntityCustomInitPacket.class, remap = false, priority = Integer.MAX_VALUE)
public abstract class EntityCustomInitPacketMixin {
  @Shadow
  @Final
  private static CustomPacketPayload.Type<EntityCustomInitPacket<?>> TYPE;

  @Shadow
  protected abstract void handle(ClientGamePacketListener listener, Level level);

  /**
   * The cast through Object lets the lambda call the shadowed handle on the received packet
   * instance.
   */
  private void initClient() {
    // Each received packet is handled with the receiving player's connection and level().
    ClientPlayNetworking.registerGlobalReceiver(TYPE, (packet, context) -> ((EntityCustomInitPacketMixin) (Object) packet).handle(context.player().connection, context.player().level()));
  }
}
