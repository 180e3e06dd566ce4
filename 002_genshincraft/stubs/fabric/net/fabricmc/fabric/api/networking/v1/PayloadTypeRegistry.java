// Stand-in for Fabric API's PayloadTypeRegistry: only the members this project calls.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * B is the buffer type that the registered codecs read and write.
 */
public interface PayloadTypeRegistry<B extends FriendlyByteBuf> {
    <T extends CustomPacketPayload> CustomPacketPayload.TypeAndCodec<? super B, T> register(CustomPacketPayload.Type<T> id, StreamCodec<? super B, T> codec);

    /**
     * Returns the shared client-to-server registry. ServerNetworkingImpl's receivers refuse ids
     * that are not registered here.
     */
    static PayloadTypeRegistry<RegistryFriendlyByteBuf> playC2S() {
        return PayloadTypeRegistryImpl.PLAY_C2S;
    }

    /**
     * Returns the shared server-to-client registry, which ClientNetworkingImpl's receivers check
     * ids against.
     */
    static PayloadTypeRegistry<RegistryFriendlyByteBuf> playS2C() {
        return PayloadTypeRegistryImpl.PLAY_S2C;
    }
}
