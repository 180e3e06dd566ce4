// Stand-in for NeoForge's PayloadRegistrar: only the members this project calls.
package net.neoforged.neoforge.network.registration;

import java.util.Optional;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /**
     * The version string is not kept, so registrations made under any version go into the same
     * table.
     */
    public PayloadRegistrar(String version) {
    }

    /**
     * Restricts the payload to the clientbound flow; handleModdedPayload throws if it arrives on a
     * connection receiving another flow. Returns this so calls chain.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        register(type, reader, handler, Optional.of(PacketFlow.CLIENTBOUND));
        return this;
    }

    /**
     * An empty flow makes handleModdedPayload skip its direction check, so the payload may travel
     * either way.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        register(type, reader, handler, Optional.empty());
        return this;
    }

    private <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, Optional<PacketFlow> flow) {
        // Goes straight into NetworkRegistry's static table, which throws IllegalStateException
        // when the same type id is registered a second time.
        NetworkRegistry.register(new PayloadRegistration<>(type, codec, handler, flow));
    }
}
