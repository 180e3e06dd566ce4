package net.galtevik.genshincraft.mixin.fabric.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.minecraft.class_1937;
import net.minecraft.class_2602;
import net.minecraft.class_8710;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Maximum priority lets this initClient take precedence over the empty one in
 * EntityCustomInitPacketImpl, so register() also binds the client receiver.
 */
@Mixin(value = EntityCustomInitPacket.class, remap = false, priority = Integer.MAX_VALUE)
public abstract class EntityCustomInitPacketMixin {
  @Shadow
  @Final
  private static class_8710.class_9154<EntityCustomInitPacket<?>> TYPE;

  @Shadow
  protected abstract void handle(class_2602 listener, class_1937 level);

  private void initClient() {
    // Each received packet is handled with the receiving player's field_3944 and method_37908().
    ClientPlayNetworking.registerGlobalReceiver(TYPE, (packet, context) -> ((EntityCustomInitPacketMixin) (Object) packet).handle(context.player().field_3944, context.player().method_37908()));
  }
}
