// Stand-in for Minecraft's DataComponentMap: only the members this project calls.
package net.minecraft.core.component;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Read-only maps from component type to value, where a missing component reads as null. has and
 * getOrDefault both go through get, so they count a type as present exactly when its value is not
 * null. Maps are made by a builder that keys types by identity.
 */
public interface DataComponentMap {
    /**
     * The shared empty map: every get returns null and keySet is empty.
     */
    DataComponentMap EMPTY = new DataComponentMap() {
        @Nullable
        @Override
        public <T> T get(DataComponentType<? extends T> component) {
            return null;
        }

        @Override
        public Set<DataComponentType<?>> keySet() {
            return Set.of();
        }
    };

    static DataComponentMap.Builder builder() {
        return new DataComponentMap.Builder();
    }

    @Nullable
    <T> T get(DataComponentType<? extends T> component);

    Set<DataComponentType<?>> keySet();

    default <T> T getOrDefault(DataComponentType<? extends T> component, T defaultValue) {
        T value = this.get(component);
        return value != null ? value : defaultValue;
    }

    default boolean has(DataComponentType<?> component) {
        return this.get(component) != null;
    }

    class Builder {
        /**
         * An array map keyed by reference identity, so types are compared with == and a lookup
         * scans the entries in turn.
         */
        private final Reference2ObjectMap<DataComponentType<?>, Object> map = new Reference2ObjectArrayMap<>();

        Builder() {
        }

        public <T> DataComponentMap.Builder set(DataComponentType<T> component, @Nullable T value) {
            // A null value removes any earlier value for the type instead of storing null, so a
            // built map never holds null and has matches keySet.
            if (value != null) {
                this.map.put(component, value);
            } else {
                this.map.remove(component);
            }
            return this;
        }

        public DataComponentMap build() {
            // Builds from a copy of the builder's map, so setting more on the builder afterwards
            // does not change maps already built.
            return new DataComponentMap.Builder.SimpleMap(new Reference2ObjectArrayMap<>(this.map));
        }

        record SimpleMap(Reference2ObjectMap<DataComponentType<?>, Object> map) implements DataComponentMap {
            @Nullable
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(DataComponentType<? extends T> component) {
                // The unchecked cast relies on each value having been stored under its own type,
                // which set's signature ensures.
                return (T) this.map.get(component);
            }

            @Override
            public Set<DataComponentType<?>> keySet() {
                return this.map.keySet();
            }
        }
    }
}
