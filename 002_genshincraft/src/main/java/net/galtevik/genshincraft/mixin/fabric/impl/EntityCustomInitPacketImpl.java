/*
 * Makes EntityCustomInitPacket an ICustomPayload. Its register() records the packet's TYPE and
 * CODEC with Fabric as a server-to-client play payload, then calls initClient.
 */
package net.galtevik.genshincraft.mixin.fabric.impl;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.galtevik.genshincraft.fabric.interfaces.ICustomPayload;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = EntityCustomInitPacket.class, remap = false)
public abstract class EntityCustomInitPacketImpl implements ICustomPayload {
  @Shadow
  @Final
  private static CustomPacketPayload.Type<EntityCustomInitPacket<?>> TYPE;

  @Shadow
  @Final
  private static StreamCodec<RegistryFriendlyByteBuf, EntityCustomInitPacket<?>> CODEC;

  @Override
  public void register() {
    // The type is registered before initClient runs, and the receiver in initClient uses this same
    // TYPE.
    PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    this.initClient();
  }

  /**
   * The body is empty here. EntityCustomInitPacketMixin declares an initClient with a receiver
   * body on the same target.
   */
  private void initClient() {
  }
}
