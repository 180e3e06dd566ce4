// Stand-in for Minecraft's DataComponentPredicate: only the members this project calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Matches a component map only when, for each expected entry, the map holds a value equal to the
 * expected one. Component types that are not listed are ignored.
 */
@SuppressWarnings("unchecked")
public final class DataComponentPredicate implements Predicate<DataComponentMap> {
    // Data form: {"namespace:type": expected value, ...}.
    public static final Codec<DataComponentPredicate> CODEC = DataComponentType.VALUE_MAP_CODEC.xmap(map -> {
        // Decoding from data: each map entry becomes one expectation, in the map's iteration
        // order. The cast is unchecked because the dispatched map's values are plain Objects, each
        // decoded by its own type's codec.
        List<TypedDataComponent<?>> expected = new ArrayList<>();
        map.forEach((type, value) -> expected.add(new TypedDataComponent<>((DataComponentType<Object>) type, value)));
        return new DataComponentPredicate(List.copyOf(expected));
    }, predicate -> {
        // Encoding to data: a LinkedHashMap keeps the list order. If the Builder added one type
        // twice, the later value overwrites the earlier one here, so only the last one is written.
        Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();
        predicate.expectedComponents.forEach(component -> map.put(component.type(), component.value()));
        return map;
    });
    // Network form: the count, then each type with its value; every type needs a stream codec.
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPredicate> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public DataComponentPredicate decode(RegistryFriendlyByteBuf buffer) {
            // The count is read first and tells the loop how many type/value pairs follow. It is
            // also used as the list's starting capacity.
            int size = ByteBufCodecs.VAR_INT.decode(buffer);
            List<TypedDataComponent<?>> expected = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Each pair is read in the same order encode writes it: the type's registry entry
                // first, then the value through that type's own stream codec.
                DataComponentType<Object> type = (DataComponentType<Object>) DataComponentType.STREAM_CODEC.decode(buffer);
                expected.add(new TypedDataComponent<>(type, streamCodec(type).decode(buffer)));
            }
            return new DataComponentPredicate(List.copyOf(expected));
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buffer, DataComponentPredicate predicate) {
            // The count goes first so decode knows how many pairs to read. For EMPTY this writes 0
            // and nothing else.
            ByteBufCodecs.VAR_INT.encode(buffer, predicate.expectedComponents.size());
            for (TypedDataComponent<?> component : predicate.expectedComponents) {
                DataComponentType.STREAM_CODEC.encode(buffer, component.type());
                streamCodec((DataComponentType<Object>) component.type()).encode(buffer, component.value());
            }
        }

        // Types without a stream codec fail here when they are encoded or decoded, not when the
        // predicate is built. In DataComponents, only DAMAGE and POTION_CONTENTS are given a
        // stream codec.
        private static StreamCodec<? super RegistryFriendlyByteBuf, Object> streamCodec(DataComponentType<Object> type) {
            StreamCodec<? super RegistryFriendlyByteBuf, Object> codec = type.streamCodec();
            if (codec == null) {
                throw new IllegalStateException("Component type " + type + " has no stream codec");
            }
            return codec;
        }
    };
    /**
     * With no expectations, the loop in test runs zero times, so EMPTY matches every map.
     */
    public static final DataComponentPredicate EMPTY = new DataComponentPredicate(List.of());
    /**
     * Every factory shown (the codecs, EMPTY and Builder.build) passes an unmodifiable list, so
     * the expectations cannot change after construction.
     */
    private final List<TypedDataComponent<?>> expectedComponents;

    DataComponentPredicate(List<TypedDataComponent<?>> expectedComponents) {
        this.expectedComponents = expectedComponents;
    }

    @Override
    public boolean test(DataComponentMap components) {
        // Stops at the first mismatch. Example: expecting DAMAGE = 0 against a map where get
        // returns null for DAMAGE fails, because Objects.equals(0, null) is false.
        for (TypedDataComponent<?> expected : this.expectedComponents) {
            if (!Objects.equals(expected.value(), components.get(expected.type()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Convenience overload: tests the holder's current component map with the same rules.
     */
    public boolean test(DataComponentHolder holder) {
        return this.test(holder.getComponents());
    }

    @SuppressWarnings("unchecked")
    public DataComponentPatch asPatch() {
        // Each expectation becomes a set entry in the patch, in list order. No entry becomes a
        // removal.
        DataComponentPatch.Builder builder = DataComponentPatch.builder();
        for (TypedDataComponent<?> component : this.expectedComponents) {
            builder.set((DataComponentType<Object>) component.type(), component.value());
        }
        return builder.build();
    }

    @Override
    public boolean equals(Object other) {
        // The comparison depends on list order, so two predicates with the same expectations added
        // in a different order are unequal. hashCode uses the same list, so the two stay
        // consistent.
        return this == other || other instanceof DataComponentPredicate predicate && this.expectedComponents.equals(predicate.expectedComponents);
    }

    @Override
    public int hashCode() {
        return this.expectedComponents.hashCode();
    }

    @Override
    public String toString() {
        return this.expectedComponents.toString();
    }

    public static DataComponentPredicate.Builder builder() {
        return new DataComponentPredicate.Builder();
    }

    /**
     * Collects expectations in call order. It keeps duplicates of a type; the data codec later
     * collapses them to the last one.
     */
    public static class Builder {
        private final List<TypedDataComponent<?>> expectedComponents = new ArrayList<>();

        Builder() {
        }

        public <T> DataComponentPredicate.Builder expect(DataComponentType<? super T> component, T value) {
            // The value's type is checked at compile time through ? super T. After that, the
            // component is stored with its type erased to Object.
            this.expectedComponents.add(new TypedDataComponent<>((DataComponentType<Object>) component, value));
            return this;
        }

        public DataComponentPredicate build() {
            // build copies the list, so later expect calls on this builder do not change
            // predicates already built.
            return new DataComponentPredicate(List.copyOf(this.expectedComponents));
        }
    }
}
