// Stand-in for Fabric API's screen handler Networking (an entrypoint of Fabric API): menus opened
// with extra data reach the client in an OpenScreenPayload in place of vanilla's open screen packet.
package net.fabricmc.fabric.impl.screenhandler;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public final class Networking implements ModInitializer {
    @Override
    public void onInitialize() {
        // Registers the payload for the server-to-client play phase. `ServerPlayNetworking.send`
        // in `sendOpenPacket` depends on this registration to encode the payload.
        PayloadTypeRegistry.playS2C().register(OpenScreenPayload.ID, OpenScreenPayload.CODEC);
    }

    /** The opening data goes to the client with the codec of the menu's type. */
    @SuppressWarnings("unchecked")
    public static <D> void sendOpenPacket(ServerPlayer player, ExtendedScreenHandlerFactory<D> factory, MenuType<?> type, int syncId, Component title) {
        // A factory with opening data needs a menu type that can supply a codec for that data. Any
        // other type throws, and the message names the type's registry key.
        if (!(type instanceof ExtendedScreenHandlerType<?, ?> extendedType)) {
            throw new IllegalArgumentException("Screen handler " + BuiltInRegistries.MENU.getKey(type) + " opened by an ExtendedScreenHandlerFactory is not an ExtendedScreenHandlerType");
        }
        // The unchecked cast assumes the menu type's data type matches the factory's `D`. The
        // codec then serialises whatever `getScreenOpeningData` returns.
        StreamCodec<? super RegistryFriendlyByteBuf, D> codec = ((ExtendedScreenHandlerType<?, D>) extendedType).getPacketCodec();
        ServerPlayNetworking.send(player, new OpenScreenPayload<>(BuiltInRegistries.MENU.getKey(type), syncId, title, codec, factory.getScreenOpeningData(player)));
    }

    /**
     * `innerCodec` is used for writing. On the reading side it is rebuilt from the menu registry
     * by `identifier`, because a codec cannot travel in the buffer.
     */
    public record OpenScreenPayload<D>(ResourceLocation identifier, int syncId, Component title, StreamCodec<? super RegistryFriendlyByteBuf, D> innerCodec, @Nullable D data) implements CustomPacketPayload {
        public static final CustomPacketPayload.Type<OpenScreenPayload<?>> ID = new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("fabric-screen-handler-api-v1", "open_screen"));
        /**
         * `ofMember` pairs the instance method `write` as the encoder with the static `fromBuf` as
         * the decoder.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, OpenScreenPayload<?>> CODEC = StreamCodec.ofMember(OpenScreenPayload::write, OpenScreenPayload::fromBuf);

        @SuppressWarnings("unchecked")
        private static <D> OpenScreenPayload<D> fromBuf(RegistryFriendlyByteBuf buf) {
            ResourceLocation id = buf.readResourceLocation();
            StreamCodec<? super RegistryFriendlyByteBuf, D> codec = null;
            // If the id does not resolve to an extended menu type on the receiving side, the codec
            // stays null. In that case no opening data is read, and `data` is null.
            if (BuiltInRegistries.MENU.get(id) instanceof ExtendedScreenHandlerType<?, ?> type) {
                codec = ((ExtendedScreenHandlerType<?, D>) type).getPacketCodec();
            }
            // The sync id travels as one byte, matching `writeByte` in `write`.
            int syncId = buf.readByte();
            Component title = ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buf);
            // The reads mirror the write order: id, sync id, title, then the data, which comes
            // last. Decoding the data before the title would misread the buffer.
            return new OpenScreenPayload<>(id, syncId, title, codec, codec == null ? null : codec.decode(buf));
        }

        private void write(RegistryFriendlyByteBuf buf) {
            buf.writeResourceLocation(this.identifier);
            buf.writeByte(this.syncId);
            ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buf, this.title);
            // The opening data is written last, with the menu type's codec. Any null `data` is
            // handed to that codec unchanged.
            this.innerCodec.encode(buf, this.data);
        }

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return ID;
        }
    }
}
