/*
 * Carries every mod packet over one NeoForge payload type in both directions. set() stores an
 * IPacket and looks up its numeric id. The codec writes that id ahead of the packet's own data.
 * The reader uses the id to create a fresh IPacket from the registered supplier and lets it read
 * the rest, so each IPacket's write and read must mirror each other.
 */
package net.galtevik.genshincraft.neoforge.network;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.network.CustomPacket;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.handling.MainThreadPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;

public final class CustomPacketImpl extends CustomPacket implements CustomPacketPayload {
    private static final Type<CustomPacketImpl> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("genshincraft", "custom_packet"));
    private static final StreamCodec<RegistryFriendlyByteBuf, CustomPacketImpl> CODEC = StreamCodec.ofMember((value, buf) -> value.writePacketData(buf), CustomPacketImpl::readPacketData);

    private IPacket packet;

    public CustomPacketImpl(IPacket packet) {
        set(packet);
    }

    public CustomPacketImpl() {}

    @Override
    public void send() {
        PacketDistributor.sendToServer(this);
    }

    @Override
    public void send(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, this);
    }

    @Override
    public void sendAll() {
        PacketDistributor.sendToAllPlayers(this);
    }

    @Override
    public void set(IPacket packet) {
        this.packet = packet;
        // Ids come from registration order, so client and server must register the same packets in
        // the same order, or the receiver builds the wrong packet type from the id.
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

    private static CustomPacketImpl readPacketData(RegistryFriendlyByteBuf buf) {
        final var packet = new CustomPacketImpl();
        packet.id = buf.readInt();
        packet.packet = packets.get(packet.id).get();
        packet.packet.read(buf);
        return packet;
    }

    public static void register(PayloadRegistrar registrar) {
        // Handling is queued to the main thread. handle() receives the sending ServerPlayer when
        // the payload arrives on the server, and null on the client, where the context player is
        // not a ServerPlayer.
        registrar.playBidirectional(TYPE, CODEC, new MainThreadPayloadHandler<>((msg, ctx) -> msg.packet.handle(ctx.player() instanceof ServerPlayer sp ? sp : null)));
    }

    @NotNull
    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
