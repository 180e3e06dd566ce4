// Stand-in for Fabric API's PayloadTypeRegistryImpl: the payload types of one direction, with their codecs.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * There is one instance per direction. Each maps a payload id to its type and codec, and ids must
 * be unique within a direction.
 */
public class PayloadTypeRegistryImpl<B extends FriendlyByteBuf> implements PayloadTypeRegistry<B> {
    /**
     * Client-to-server types, checked by ServerNetworkingImpl's receivers.
     */
    public static final PayloadTypeRegistryImpl<RegistryFriendlyByteBuf> PLAY_C2S = new PayloadTypeRegistryImpl<>();
    /**
     * Server-to-client types, checked by ClientNetworkingImpl's receivers.
     */
    public static final PayloadTypeRegistryImpl<RegistryFriendlyByteBuf> PLAY_S2C = new PayloadTypeRegistryImpl<>();
    private final Map<ResourceLocation, CustomPacketPayload.TypeAndCodec<B, ? extends CustomPacketPayload>> packetTypes = new HashMap<>();

    private PayloadTypeRegistryImpl() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends CustomPacketPayload> CustomPacketPayload.TypeAndCodec<? super B, T> register(CustomPacketPayload.Type<T> id, StreamCodec<? super B, T> codec) {
        // A second registration of the same id throws, and the first one stays.
        if (packetTypes.containsKey(id.id())) {
            throw new IllegalArgumentException(String.format("Packet type %s is already registered!", id.id()));
        }
        // Narrows the codec's buffer type to B. It accepts a supertype of B, so it can read and
        // write B buffers.
        CustomPacketPayload.TypeAndCodec<B, T> payloadType = new CustomPacketPayload.TypeAndCodec<>(id, (StreamCodec<B, T>) codec);
        packetTypes.put(id.id(), payloadType);
        return payloadType;
    }

    @Nullable
    public CustomPacketPayload.TypeAndCodec<B, ? extends CustomPacketPayload> get(ResourceLocation id) {
        return packetTypes.get(id);
    }
}
