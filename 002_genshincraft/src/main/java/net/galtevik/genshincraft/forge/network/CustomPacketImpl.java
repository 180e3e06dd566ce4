/*
 * Sends any IPacket over one bidirectional payload channel. set stores the packet and its numeric
 * id from the inherited ids map, and the codec writes that id ahead of the packet's own bytes. On
 * receipt, readPacketData uses the id to build a fresh packet from the inherited packets
 * suppliers, then lets that packet read its fields. The handlers queue the packet's handle call as
 * deferred work, passing the sending ServerPlayer on the server and null on the client.
 */
package net.galtevik.genshincraft.forge.network;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.network.CustomPacket;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.DirectionalPayloadHandler;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;

public class CustomPacketImpl extends CustomPacket implements CustomPacketPayload {
    private static final Type<CustomPacketImpl> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("genshincraft", "custom_packet"));
    /**
     * The write order here must match readPacketData: an int id first, then the packet body.
     */
    private static final StreamCodec<RegistryFriendlyByteBuf, CustomPacketImpl> CODEC = StreamCodec.ofMember((payload, buf) -> payload.writePacketData(buf), CustomPacketImpl::readPacketData);
    private IPacket packet;

    @Override
    public void send(ServerPlayer player) {
        // a null player means the packet goes from the client to the server
        if (player == null) {
            PacketDistributor.sendToServer(this);
        } else {
            PacketDistributor.sendToPlayer(player, this);
        }
    }

    @Override
    public void sendAll() {
        PacketDistributor.sendToAllPlayers(this);
    }

    @Override
    public void set(IPacket packet) {
        this.packet = packet;
        // set must run before send or sendAll, because writePacketData uses both id and packet;
        // the id is looked up by the packet's runtime class.
        id = ids.getInt(packet.getClass());
    }

    @Override
    public IPacket get() {
        return packet;
    }

    private void writePacketData(RegistryFriendlyByteBuf buf) {
        buf.writeInt(id);
        packet.write(buf);
    }

    public static void processServer(CustomPacketImpl payload, IPayloadContext context) {
        // On the server, the context player is the sender, so the cast gives handle the player who
        // sent the packet.
        context.enqueueWork(() -> payload.packet.handle((ServerPlayer) context.player()));
    }

    public static void processClient(CustomPacketImpl payload, IPayloadContext context) {
        // Client-bound handling has no sending player, so handle receives null.
        context.enqueueWork(() -> payload.packet.handle(null));
    }

    private static CustomPacketImpl readPacketData(RegistryFriendlyByteBuf buf) {
        CustomPacketImpl payload = new CustomPacketImpl();
        payload.id = buf.readInt();
        // The id picks the supplier that creates an empty packet of the right class, so each id
        // must map to the same class on both sides.
        payload.packet = packets.get(payload.id).get();
        payload.packet.read(buf);
        return payload;
    }

    public static void register(PayloadRegistrar registrar) {
        // Packets arriving on the client go to processClient, and packets arriving on the server
        // go to processServer.
        registrar.playBidirectional(TYPE, CODEC, new DirectionalPayloadHandler<>(CustomPacketImpl::processClient, CustomPacketImpl::processServer));
    }

    @NotNull
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
