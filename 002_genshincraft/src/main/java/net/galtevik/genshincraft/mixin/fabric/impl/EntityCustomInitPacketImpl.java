package net.galtevik.genshincraft.mixin.fabric.impl;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.galtevik.genshincraft.fabric.interfaces.ICustomPayload;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = EntityCustomInitPacket.class, remap = false)
public abstract class EntityCustomInitPacketImpl implements ICustomPayload {
  @Shadow
  @Final
  private static class_8710.class_9154<EntityCustomInitPacket<?>> TYPE;

  @Shadow
  @Final
  private static class_9139<class_9129, EntityCustomInitPacket<?>> CODEC;

  @Override
  public void register() {
    // The payload type must be registered for server-to-client play before any receiver is bound
    // to TYPE, so this precedes initClient.
    PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
    this.initClient();
  }

  /**
   * Left empty so register() works without client code; the client mixin supplies the body.
   */
  private void initClient() {
  }
}
