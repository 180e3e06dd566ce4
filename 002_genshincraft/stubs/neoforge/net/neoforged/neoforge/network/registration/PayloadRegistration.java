// Stand-in for NeoForge's PayloadRegistration: only the members this project calls.
package net.neoforged.neoforge.network.registration;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

/**
 * Entry looked up by type id in NetworkRegistry: the codec round-trips the payload through a
 * buffer, the handler runs on arrival, and an empty flow allows both directions.
 */
public record PayloadRegistration<T extends CustomPacketPayload>(
        CustomPacketPayload.Type<T> type,
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec,
        IPayloadHandler<T> handler,
        Optional<PacketFlow> flow) {
}
