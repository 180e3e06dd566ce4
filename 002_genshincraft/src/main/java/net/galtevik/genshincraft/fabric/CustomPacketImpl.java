package net.galtevik.genshincraft.fabric;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.network.shadow.CustomPacket;
import net.galtevik.genshincraft.network.shadow.ServerEvents;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public final class CustomPacketImpl extends CustomPacket implements class_8710 {
	private static final class_8710.class_9154<CustomPacketImpl> TYPE = new class_8710.class_9154<>(class_2960.method_60655("genshincraft", "custom_packet"));
	private static final class_9139<class_9129, CustomPacketImpl> CODEC = class_9139.method_56438((impl, buf) -> impl.writePacketData(buf), CustomPacketImpl::readPacketData);
	private IPacket packet;

	public CustomPacketImpl(IPacket packet) {
		set(packet);
	}

	public CustomPacketImpl() {
	}

	@Override
	public void send() {
		ClientPlayNetworking.send(this);
	}

	@Override
	public void send(class_3222 player) {
		ServerPlayNetworking.send(player, this);
	}

	@Override
	public void sendAll() {
		ServerEvents.Server.method_3760().method_14571().forEach(player -> ServerPlayNetworking.send(player, this));
	}

	@Override
	public void set(IPacket packet) {
		this.packet = packet;
		id = ids.getInt(packet.getClass());
	}

	@Override
	public IPacket get() {
		return packet;
	}

	private void writePacketData(class_9129 buf) {
		buf.method_53002(id);
		packet.write(buf);
	}

	private static CustomPacketImpl readPacketData(class_9129 buf) {
		CustomPacketImpl impl = new CustomPacketImpl();
		impl.id = buf.readInt();
		impl.packet = packets.get(impl.id).get();
		impl.packet.read(buf);
		return impl;
	}

	public static void init() {
		PayloadTypeRegistry.playS2C().register(TYPE, CODEC);
		PayloadTypeRegistry.playC2S().register(TYPE, CODEC);
		ServerPlayNetworking.registerGlobalReceiver(TYPE, (impl, context) -> impl.packet.handle(context.player()));
	}

	@Environment(EnvType.CLIENT)
	public static void initClient() {
		ClientPlayNetworking.registerGlobalReceiver(TYPE, (impl, context) -> impl.packet.handle(null));
	}

	@Override
	public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
		return TYPE;
	}
}
