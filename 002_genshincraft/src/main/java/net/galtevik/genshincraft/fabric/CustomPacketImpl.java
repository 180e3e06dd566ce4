/*
 * Carries every mod packet over the Fabric networking API as a single payload type. The wrapped
 * IPacket is written after an int id that the base class maps from the packet's class. The
 * receiver uses that id to build a new packet of the right class, which then reads its own fields.
 * Both directions share the same type and codec. init and initClient register receivers that call
 * the packet's handle method, passing the sending player on the server and null on the client.
 */
package net.galtevik.genshincraft.fabric;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.network.CustomPacket;
import net.galtevik.genshincraft.network.ServerEvents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.NotNull;

public final class CustomPacketImpl extends CustomPacket implements CustomPacketPayload {
	private static final CustomPacketPayload.Type<CustomPacketImpl> TYPE = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("genshincraft", "custom_packet"));
	/**
	 * Binds encoding to the instance method and decoding to the static factory, so the Fabric
	 * registry can serialise any CustomPacketImpl in either direction.
	 */
	private static final StreamCodec<RegistryFriendlyByteBuf, CustomPacketImpl> CODEC = StreamCodec.ofMember((impl, buf) -> impl.writePacketData(buf), CustomPacketImpl::readPacketData);
	private IPacket packet;

	public CustomPacketImpl(IPacket packet) {
		set(packet);
	}

	public CustomPacketImpl() {
	}

	@Override
	public void send() {
		// Client to server; the server receiver set up in init handles it.
		ClientPlayNetworking.send(this);
	}

	@Override
	public void send(ServerPlayer player) {
		ServerPlayNetworking.send(player, this);
	}

	@Override
	public void sendAll() {
		// Sends one payload object to every player currently in the server's player list.
		ServerEvents.Server.getPlayerList().getPlayers().forEach(player -> ServerPlayNetworking.send(player, this));
	}

	@Override
	public void set(IPacket packet) {
		this.packet = packet;
		// Takes the id from the base class's class-to-id map, so the receiving side can rebuild
		// the same packet type.
		id = ids.getInt(packet.getClass());
	}

	@Override
	public IPacket get() {
		return packet;
	}

	private void writePacketData(RegistryFriendlyByteBuf buf) {
		// The id goes first, because readPacketData needs it to choose which packet class reads
		// the remaining bytes.
		buf.writeInt(id);
		packet.write(buf);
	}

	private static CustomPacketImpl readPacketData(RegistryFriendlyByteBuf buf) {
		CustomPacketImpl impl = new CustomPacketImpl();
		impl.id = buf.readInt();
		// Asks the factory stored at that id for a new packet, which then fills itself from the
		// rest of the buffer in the order its write put the data there.
		impl.packet = packets.get(impl.id).get();
		impl.packet.read(buf);
		return impl;
	}

	public static void init() {
		PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
		PayloadTypeRegistry.playC2S().register(TYPE, CODEC);
		// Server side: handle gets the player whose client sent the payload.
		ServerPlayNetworking.registerGlobalReceiver(TYPE, (impl, context) -> impl.packet.handle(context.player()));
	}

	@Environment(EnvType.CLIENT)
	public static void initClient() {
		ClientPlayNetworking.registerGlobalReceiver(TYPE, (impl, context) -> impl.packet.handle(null));
	}

	@Override
	public @NotNull CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
