/*
 * Replaces `Networking.createPacket` so that every `IPacket` is wrapped in `CustomPacketImpl`.
 */
package net.galtevik.genshincraft.mixin.neoforge.impl;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.neoforge.network.CustomPacketImpl;
import net.galtevik.genshincraft.network.CustomPacket;
import net.galtevik.genshincraft.network.Networking;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(Networking.class)
public class NetworkingImpl {

    @Overwrite
    public static CustomPacket createPacket(IPacket packet) {
        return new CustomPacketImpl(packet);
    }
}
