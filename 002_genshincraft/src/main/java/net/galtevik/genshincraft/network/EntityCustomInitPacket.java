/*
 * Sends an entity spawn together with custom initialization data in one clientbound packet. On the
 * server, create() wraps the vanilla add-entity packet, the entity id and optional event args. The
 * codec writes them in that order, with a presence flag before the args. On the client, handle()
 * first applies the add-entity packet so the entity exists, then looks it up by id and passes the
 * args to its customInit.
 */
package net.galtevik.genshincraft.network;

import net.galtevik.genshincraft.interfaces.CustomInitialize;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public final class EntityCustomInitPacket<T extends Entity & CustomInitialize> implements CustomPacketPayload {
    private static final CustomPacketPayload.Type<EntityCustomInitPacket<?>> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("genshincraft", "entity_custom_init"));
    private static final StreamCodec<RegistryFriendlyByteBuf, EntityCustomInitPacket<?>> CODEC = StreamCodec.ofMember((value, buf) -> value.write(buf), EntityCustomInitPacket::new);
    private final ClientboundAddEntityPacket packet;
    private final int id;
    private final EntityEventPacket.EventArgs args;
    private T entity;

    private EntityCustomInitPacket(T entity, ServerEntity entry, EntityEventPacket.EventArgs args) {
        packet = new ClientboundAddEntityPacket(entity, entry);
        id = entity.getId();
        this.args = args;
        this.entity = entity;
    }

    private EntityCustomInitPacket(RegistryFriendlyByteBuf buf) {
        packet = ClientboundAddEntityPacket.STREAM_CODEC.decode(buf);
        id = buf.readInt();
        // The args object comes from EntityEventPacket.args() whether or not the sender had args;
        // the buffer fills it only when the flag is true.
        args = EntityEventPacket.args();
        if (buf.readBoolean()) args.read(buf);
    }

    private void write(RegistryFriendlyByteBuf buf) {
        ClientboundAddEntityPacket.STREAM_CODEC.encode(buf, packet);
        buf.writeInt(id);
        buf.writeBoolean(args != null);
        if (args != null) args.write(buf);
    }

    private void handle(ClientGamePacketListener listener, Level level) {
        // Order matters: getEntity can find the entity only after the add-entity packet has been
        // handled.
        listener.handleAddEntity(packet);
        entity = (T) level.getEntity(id);
        entity.customInit(args);
    }

    public static <T extends Entity & CustomInitialize> Packet<ClientGamePacketListener> create(T entity, ServerEntity entry, EntityEventPacket.EventArgs args) {
        // The raw cast lets the generic custom-payload packet be returned as a game-phase
        // clientbound packet.
        return (Packet) new ClientboundCustomPayloadPacket(new EntityCustomInitPacket<>(entity, entry, args));
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
