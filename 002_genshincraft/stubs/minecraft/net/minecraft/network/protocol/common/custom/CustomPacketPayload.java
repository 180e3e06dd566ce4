// Stand-in for Minecraft's CustomPacketPayload: only the members this project calls or implements.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    /**
     * Identifies a payload kind by its resource location. Two types are equal when their ids are
     * equal.
     */
    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }

    /**
     * Pairs a payload type with the codec that writes and reads that payload.
     */
    record TypeAndCodec<B extends FriendlyByteBuf, T extends CustomPacketPayload>(Type<T> type, StreamCodec<B, T> codec) {
    }
}
