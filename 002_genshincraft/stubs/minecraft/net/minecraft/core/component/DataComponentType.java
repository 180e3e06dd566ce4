// Stand-in for Minecraft's DataComponentType: only the members this project calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

import org.jetbrains.annotations.Nullable;

/**
 * A component kind carries two optional codecs: one for saved data and one for the network. It is
 * looked up by its key in BuiltInRegistries.DATA_COMPONENT_TYPE.
 */
public interface DataComponentType<T> {
    /**
     * Writes and reads a type as its name in the data component type registry.
     */
    Codec<DataComponentType<?>> CODEC = BuiltInRegistries.DATA_COMPONENT_TYPE.byNameCodec();
    // Only types with a codec can be written to data files.
    Codec<DataComponentType<?>> PERSISTENT_CODEC = CODEC.validate(type -> type.isTransient() ? DataResult.error(() -> "Encountered transient component " + BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type)) : DataResult.success(type));
    /**
     * Reads and writes a map keyed by type name. Each value goes through its own key's codec, and
     * transient keys are rejected by PERSISTENT_CODEC.
     */
    Codec<Map<DataComponentType<?>, Object>> VALUE_MAP_CODEC = Codec.dispatchedMap(PERSISTENT_CODEC, DataComponentType::codecOrThrow);
    /**
     * Sends a type over the network as its entry in the data component type registry.
     */
    StreamCodec<RegistryFriendlyByteBuf, DataComponentType<?>> STREAM_CODEC = ByteBufCodecs.registry(Registries.DATA_COMPONENT_TYPE);

    static <T> DataComponentType.Builder<T> builder() {
        return new DataComponentType.Builder<>();
    }

    @Nullable
    Codec<T> codec();

    /**
     * Fails with IllegalStateException for transient types. VALUE_MAP_CODEC uses it to pick each
     * value's codec.
     */
    default Codec<T> codecOrThrow() {
        Codec<T> codec = this.codec();
        if (codec == null) {
            throw new IllegalStateException(this + " is not a persistent component");
        }
        return codec;
    }

    /**
     * A type is transient exactly when it has no data codec. Such types are the ones
     * PERSISTENT_CODEC rejects.
     */
    default boolean isTransient() {
        return this.codec() == null;
    }

    // The stand-in's vanilla types are built without one, so this can be null.
    @Nullable
    StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

    /**
     * Both codecs start as null. Any codec left unset stays null in the built type, which makes
     * that type transient, unsendable, or both.
     */
    class Builder<T> {
        @Nullable
        private Codec<T> codec;
        @Nullable
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        /**
         * Returns this so calls can be chained. A second call replaces the first codec.
         */
        public DataComponentType.Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        /**
         * Also returns this for chaining. Without this call, streamCodec() returns null and
         * DataComponentPredicate.STREAM_CODEC throws for this type.
         */
        public DataComponentType.Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        /**
         * Each call creates a new instance. Two builds from the same builder are different
         * objects.
         */
        public DataComponentType<T> build() {
            return new DataComponentType.Builder.SimpleType<>(this.codec, this.streamCodec);
        }

        static class SimpleType<T> implements DataComponentType<T> {
            @Nullable
            private final Codec<T> codec;
            @Nullable
            private final StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

            SimpleType(@Nullable Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
                this.codec = codec;
                this.streamCodec = streamCodec;
            }

            @Nullable
            @Override
            public Codec<T> codec() {
                return this.codec;
            }

            @Nullable
            @Override
            public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
                return this.streamCodec;
            }

            @Override
            public String toString() {
                // Prints the registry key. String.valueOf tolerates a null result for an
                // unregistered type.
                return String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
            }
        }
    }
}
