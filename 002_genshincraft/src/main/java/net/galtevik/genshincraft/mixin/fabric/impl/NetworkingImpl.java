/*
 * Replaces Networking.createPacket so that each packet built through it, such as the login notice,
 * is wrapped in the Fabric CustomPacketImpl.
 */
package net.galtevik.genshincraft.mixin.fabric.impl;

import net.galtevik.genshincraft.fabric.CustomPacketImpl;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.network.CustomPacket;
import net.galtevik.genshincraft.network.Networking;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = Networking.class, remap = false)
public class NetworkingImpl {
  @Overwrite
  public static CustomPacket createPacket(IPacket packet) {
    return new CustomPacketImpl(packet);
  }
}
