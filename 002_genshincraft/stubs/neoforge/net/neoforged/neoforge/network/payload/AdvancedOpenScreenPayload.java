// Stand-in for NeoForge's AdvancedOpenScreenPayload: a menu opened with extra data, sent to the client instead of vanilla's open screen packet.
package net.neoforged.neoforge.network.payload;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;

/**
 * The menu type is sent as a registry reference, so both sides need the same MENU registry entries
 * for decoding to succeed.
 */
public record AdvancedOpenScreenPayload(int windowId, MenuType<?> menuType, Component name, byte[] additionalData) implements CustomPacketPayload {
    /**
     * NetworkRegistry finds this payload's codec and handler by this id,
     * neoforge:advanced_open_screen.
     */
    public static final Type<AdvancedOpenScreenPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("neoforge", "advanced_open_screen"));
    /**
     * Wire layout, in order: window id as VarInt, menu type by registry id, name, then the extra
     * bytes preceded by their length; the decoder below reads the fields in exactly this order, so
     * changing one side breaks the other.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AdvancedOpenScreenPayload> STREAM_CODEC = StreamCodec.of((buf, payload) -> {
        ByteBufCodecs.VAR_INT.encode(buf, payload.windowId());
        ByteBufCodecs.registry(Registries.MENU).encode(buf, payload.menuType());
        ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, payload.name());
        // The length prefix lets the decoder size its array; for example 3 extra bytes go out as
        // VarInt 3 followed by those 3 bytes, and an empty array as VarInt 0 alone.
        ByteBufCodecs.VAR_INT.encode(buf, payload.additionalData().length);
        buf.writeBytes(payload.additionalData());
    }, buf -> {
        int windowId = ByteBufCodecs.VAR_INT.decode(buf);
        MenuType<?> menuType = ByteBufCodecs.registry(Registries.MENU).decode(buf);
        Component name = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
        // The array is sized from the prefix and readBytes fills all of it, so a zero length
        // round-trips as an empty array and a short buffer makes readBytes throw.
        byte[] data = new byte[ByteBufCodecs.VAR_INT.decode(buf)];
        buf.readBytes(data);
        return new AdvancedOpenScreenPayload(windowId, menuType, name, data);
    });

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
