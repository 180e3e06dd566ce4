// Stand-in for Minecraft's ByteBufCodecs: only the members this project calls.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

/**
 * Supplies stream codecs for primitive values on a Netty ByteBuf, plus factories that send objects
 * as integer ids. BOOL, INT and DOUBLE use the buffer's fixed-width reads and writes. STRING_UTF8
 * writes a VAR_INT byte count followed by the UTF-8 bytes. idMapper, registry and holderRegistry
 * each send a value as a VAR_INT id, looked up through a caller's function or through the buffer's
 * registry access.
 */
public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>() {
        @Override
        public Boolean decode(ByteBuf buffer) {
            return buffer.readBoolean();
        }

        @Override
        public void encode(ByteBuf buffer, Boolean value) {
            buffer.writeBoolean(value);
        }
    };
    StreamCodec<ByteBuf, Integer> INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            return buffer.readInt();
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            buffer.writeInt(value);
        }
    };
    StreamCodec<ByteBuf, Double> DOUBLE = new StreamCodec<>() {
        @Override
        public Double decode(ByteBuf buffer) {
            return buffer.readDouble();
        }

        @Override
        public void encode(ByteBuf buffer, Double value) {
            buffer.writeDouble(value);
        }
    };
    StreamCodec<ByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override
        public String decode(ByteBuf buffer) {
            // The prefix counts UTF-8 bytes, not characters. VAR_INT is declared further down, but
            // it is read only when decode runs, after every field has been initialised.
            byte[] bytes = new byte[VAR_INT.decode(buffer)];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = buffer.readByte();
            }
            return new String(bytes, StandardCharsets.UTF_8);
        }

        @Override
        public void encode(ByteBuf buffer, String value) {
            // A character outside ASCII takes more than one byte, so, for example, "é" goes out as
            // the length 2 followed by its two bytes.
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            VAR_INT.encode(buffer, bytes.length);
            for (byte b : bytes) {
                buffer.writeByte(b);
            }
        }
    };
    StreamCodec<ByteBuf, Integer> VAR_INT = new StreamCodec<>() {
        @Override
        public Integer decode(ByteBuf buffer) {
            int value = 0;
            int shift = 0;
            byte b;
            do {
                b = buffer.readByte();
                // Each byte carries seven value bits, lowest group first, and its high bit marks
                // that another byte follows. For example, 0xAC 0x02 decodes as 44 | (2 << 7) =
                // 300. Reading stops after five bytes, when shift reaches 35, even if the high bit
                // is still set.
                value |= (b & 0x7F) << shift;
                shift += 7;
            } while ((b & 0x80) != 0 && shift < 35);
            return value;
        }

        @Override
        public void encode(ByteBuf buffer, Integer value) {
            int v = value;
            // The unsigned shift lets negative values end the loop. For -1, four bytes of 0xFF go
            // out, and then 0x0F, for five bytes in all; 300 goes out as 0xAC, then 0x02.
            while ((v & ~0x7F) != 0) {
                buffer.writeByte(v & 0x7F | 0x80);
                v >>>= 7;
            }
            buffer.writeByte(v);
        }
    };

    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> idLookup, ToIntFunction<T> idGetter) {
        return new StreamCodec<>() {
            @Override
            public T decode(ByteBuf buffer) {
                // The decoded id goes straight to idLookup, so what an unknown id yields depends
                // on that function.
                return idLookup.apply(VAR_INT.decode(buffer));
            }

            @Override
            public void encode(ByteBuf buffer, T value) {
                VAR_INT.encode(buffer, idGetter.applyAsInt(value));
            }
        };
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> registryKey) {
        return new StreamCodec<>() {
            @Override
            public T decode(RegistryFriendlyByteBuf buffer) {
                // The registry is fetched from the buffer's registry access on every call, so one
                // codec works with whichever registries the buffer carries; the id is that
                // registry's own number for the value.
                return buffer.registryAccess().<T>registryOrThrow(registryKey).byId(VAR_INT.decode(buffer));
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, T value) {
                VAR_INT.encode(buffer, buffer.registryAccess().<T>registryOrThrow(registryKey).getId(value));
            }
        };
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> registryKey) {
        return new StreamCodec<>() {
            @Override
            public Holder<T> decode(RegistryFriendlyByteBuf buffer) {
                // Uses the same VAR_INT id scheme, but goes through the registry's holder id map,
                // so holders are written as ids and read back as holders.
                return buffer.registryAccess().<T>registryOrThrow(registryKey).asHolderIdMap().byId(VAR_INT.decode(buffer));
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buffer, Holder<T> value) {
                VAR_INT.encode(buffer, buffer.registryAccess().<T>registryOrThrow(registryKey).asHolderIdMap().getId(value));
            }
        };
    }
}
