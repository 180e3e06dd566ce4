// Stand-in for Minecraft's DataComponentPredicate: only the members this project calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class DataComponentPredicate implements Predicate<DataComponentMap> {
    // The real codecs read and write the expected components; the stand-in does not build them.
    public static final Codec<DataComponentPredicate> CODEC = new Codec<>() {
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, DataComponentPredicate> STREAM_CODEC = null;
    public static final DataComponentPredicate EMPTY = new DataComponentPredicate(List.of());
    private final List<TypedDataComponent<?>> expectedComponents;

    DataComponentPredicate(List<TypedDataComponent<?>> expectedComponents) {
        this.expectedComponents = expectedComponents;
    }

    @Override
    public boolean test(DataComponentMap components) {
        for (TypedDataComponent<?> expected : this.expectedComponents) {
            if (!Objects.equals(expected.value(), components.get(expected.type()))) {
                return false;
            }
        }
        return true;
    }

    public boolean test(DataComponentHolder holder) {
        return this.test(holder.getComponents());
    }

    @SuppressWarnings("unchecked")
    public DataComponentPatch asPatch() {
        DataComponentPatch.Builder builder = DataComponentPatch.builder();
        for (TypedDataComponent<?> component : this.expectedComponents) {
            builder.set((DataComponentType<Object>) component.type(), component.value());
        }
        return builder.build();
    }

    public static DataComponentPredicate.Builder builder() {
        return new DataComponentPredicate.Builder();
    }

    public static class Builder {
        private final List<TypedDataComponent<?>> expectedComponents = new ArrayList<>();

        Builder() {
        }

        public <T> DataComponentPredicate.Builder expect(DataComponentType<? super T> component, T value) {
            this.expectedComponents.add(new TypedDataComponent<>((DataComponentType<Object>) component, value));
            return this;
        }

        public DataComponentPredicate build() {
            return new DataComponentPredicate(List.copyOf(this.expectedComponents));
        }
    }
}
