// Stand-in for Minecraft's ClientboundAddEntityPacket: only the members this project calls (carries the entity id only).
package net.minecraft.network.protocol.game;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundAddEntityPacket> STREAM_CODEC = StreamCodec.ofMember(ClientboundAddEntityPacket::write, ClientboundAddEntityPacket::new);
    private final int id;

    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
        this.id = entity.getId();
    }

    private ClientboundAddEntityPacket(RegistryFriendlyByteBuf buffer) {
        this.id = buffer.readInt();
    }

    private void write(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(id);
    }
}
