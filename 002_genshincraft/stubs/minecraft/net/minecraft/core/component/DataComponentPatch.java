// Stand-in for Minecraft's DataComponentPatch: only the members this project calls.
package net.minecraft.core.component;

import com.mojang.datafixers.util.Unit;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JavaOps;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/**
 * A set of component changes in which each type maps to Optional.of(value) for a set component or
 * Optional.empty() for a removed one. Builder collects the changes, CODEC reads and writes the
 * data form through PatchKey, and STREAM_CODEC reads and writes the network form. An empty builder
 * and an empty network patch both yield the shared EMPTY instance.
 */
public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch(new Reference2ObjectArrayMap<>());
    // Data form: {"namespace:type": value, "!namespace:type": {}} for a set and a removed component;
    // types without a codec are left out when written.
    public static final Codec<DataComponentPatch> CODEC = Codec.<PatchKey, Object>dispatchedMap(PatchKey.CODEC, PatchKey::valueCodec).xmap(map -> {
        // Decoding: a removed key records a removal, and any other key stores its parsed value.
        // The builder map is written directly because set needs a type parameter matching the
        // value, which the wildcard key type cannot supply.
        DataComponentPatch.Builder builder = builder();
        map.forEach((key, value) -> {
            if (key.removed()) {
                builder.remove(key.type());
            } else {
                builder.map.put(key.type(), Optional.of(value));
            }
        });
        return builder.build();
    }, patch -> {
        // LinkedHashMap keeps the patch's entry order in the written form.
        Map<PatchKey, Object> map = new LinkedHashMap<>();
        patch.map.forEach((type, value) -> {
            if (!type.isTransient()) {
                // A removal carries Unit as its value, so the removed key's unit codec has
                // something to encode.
                map.put(new PatchKey(type, value.isEmpty()), value.isPresent() ? value.get() : Unit.INSTANCE);
            }
        });
        return map;
    });
    // Network form: the count of set and of removed components, then each set type with its value
    // and each removed type; set components whose type has no stream codec are left out.
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPatch> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public DataComponentPatch decode(RegistryFriendlyByteBuf buffer) {
            // Both counts come first, so the reader knows how many typed values follow and then
            // how many bare types.
            int added = ByteBufCodecs.VAR_INT.decode(buffer);
            int removed = ByteBufCodecs.VAR_INT.decode(buffer);
            // A patch with no entries decodes to the shared EMPTY instead of a new object.
            if (added == 0 && removed == 0) {
                return EMPTY;
            }
            Reference2ObjectMap<DataComponentType<?>, Optional<?>> map = new Reference2ObjectArrayMap<>(added + removed);
            for (int i = 0; i < added; i++) {
                DataComponentType<?> type = DataComponentType.STREAM_CODEC.decode(buffer);
                StreamCodec<? super RegistryFriendlyByteBuf, ?> codec = type.streamCodec();
                // A set type with no stream codec stops decoding with IllegalStateException, since
                // the length of its value on the wire is unknown and nothing after it could be
                // read.
                if (codec == null) {
                    throw new IllegalStateException("Component type " + type + " has no stream codec");
                }
                map.put(type, Optional.of(codec.decode(buffer)));
            }
            for (int i = 0; i < removed; i++) {
                // A removed type is written with no value after it.
                map.put(DataComponentType.STREAM_CODEC.decode(buffer), Optional.empty());
            }
            return new DataComponentPatch(map);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void encode(RegistryFriendlyByteBuf buffer, DataComponentPatch patch) {
            // Entries are sorted into two lists first because both counts have to be written
            // before any entry.
            List<Map.Entry<DataComponentType<?>, Optional<?>>> added = new ArrayList<>();
            List<DataComponentType<?>> removed = new ArrayList<>();
            for (Map.Entry<DataComponentType<?>, Optional<?>> entry : patch.map.entrySet()) {
                if (entry.getValue().isEmpty()) {
                    removed.add(entry.getKey());
                } else if (entry.getKey().streamCodec() != null) {
                    added.add(entry);
                }
            }
            ByteBufCodecs.VAR_INT.encode(buffer, added.size());
            ByteBufCodecs.VAR_INT.encode(buffer, removed.size());
            for (Map.Entry<DataComponentType<?>, Optional<?>> entry : added) {
                DataComponentType.STREAM_CODEC.encode(buffer, entry.getKey());
                ((StreamCodec<? super RegistryFriendlyByteBuf, Object>) entry.getKey().streamCodec()).encode(buffer, entry.getValue().get());
            }
            for (DataComponentType<?> type : removed) {
                DataComponentType.STREAM_CODEC.encode(buffer, type);
            }
        }
    };
    /**
     * Type to Optional: present for a set value, empty for a removal.
     */
    final Reference2ObjectMap<DataComponentType<?>, Optional<?>> map;

    DataComponentPatch(Reference2ObjectMap<DataComponentType<?>, Optional<?>> map) {
        this.map = map;
    }

    public static DataComponentPatch.Builder builder() {
        return new DataComponentPatch.Builder();
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash come from the map, so two patches with the same changes are equal
        // whatever order they were built in.
        return this == other || other instanceof DataComponentPatch patch && this.map.equals(patch.map);
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public String toString() {
        return "DataComponentPatch" + this.map;
    }

    public static class Builder {
        private final Reference2ObjectMap<DataComponentType<?>, Optional<?>> map = new Reference2ObjectArrayMap<>();

        Builder() {
        }

        public <T> DataComponentPatch.Builder set(DataComponentType<T> component, T value) {
            // A later set or remove for the same type replaces the earlier entry.
            this.map.put(component, Optional.of(value));
            return this;
        }

        public <T> DataComponentPatch.Builder remove(DataComponentType<T> component) {
            this.map.put(component, Optional.empty());
            return this;
        }

        public DataComponentPatch build() {
            // No changes give the shared EMPTY.
            return this.map.isEmpty() ? EMPTY : new DataComponentPatch(this.map);
        }
    }

    // A key of the data form: the type, and whether the entry removes it ("!" before the id).
    record PatchKey(DataComponentType<?> type, boolean removed) {
        /**
         * Decoding strips one leading "!" and parses the rest as a persistent component type id,
         * so "!ns:name" becomes a removal of that type. An id that PERSISTENT_CODEC rejects comes
         * back as its error result.
         */
        static final Codec<PatchKey> CODEC = Codec.STRING.flatXmap(name -> {
            boolean removed = name.startsWith("!");
            String id = removed ? name.substring(1) : name;
            return DataComponentType.PERSISTENT_CODEC.parse(JavaOps.INSTANCE, id).map(type -> new PatchKey(type, removed));
        }, key -> {
            // Encoding looks the type's id up in the built-in component type registry and puts "!"
            // back in front for a removal; a type not registered there gives an error result.
            ResourceLocation location = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(key.type());
            return location != null ? DataResult.success(key.removed() ? "!" + location : location.toString()) : DataResult.error(() -> "Unregistered component type: " + key.type());
        });

        Codec<?> valueCodec() {
            // A removal's value uses the unit codec, whose form is an empty map, so {} reads back
            // as Unit. A set value uses the type's own codec, which codecOrThrow requires to
            // exist.
            return this.removed ? MapCodec.unit(() -> Unit.INSTANCE).codec() : this.type.codecOrThrow();
        }
    }
}
