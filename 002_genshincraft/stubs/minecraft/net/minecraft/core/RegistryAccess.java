// Stand-in for Minecraft's RegistryAccess: only the members this project and the game stand-in call.
package net.minecraft.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * Gives access to registries by registry key and serves as a HolderLookup.Provider by wrapping
 * each registry's getHolder as a holder lookup. The immutable access checks the registries it was
 * built with first. It then falls back to the built-in registry of registries, so a world's own
 * copy hides a built-in one with the same key.
 */
public interface RegistryAccess extends HolderLookup.Provider {
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey);

    /** Every registry this access holds. */
    java.util.stream.Stream<RegistryAccess.RegistryEntry<?>> registries();

    record RegistryEntry<T>(ResourceKey<? extends Registry<T>> key, Registry<T> value) {
        /**
         * Takes the key from the registry itself, so a registry of unknown element type becomes an
         * entry without naming that type.
         */
        static <T> RegistryAccess.RegistryEntry<T> fromUntyped(Registry<T> registry) {
            return new RegistryAccess.RegistryEntry<>(registry.key(), registry);
        }
    }

    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
        // Unlike lookupOrThrow, the message holds the whole registry key rather than only its
        // location.
        return this.<E>registry(registryKey).orElseThrow(() -> new IllegalStateException("Missing registry: " + registryKey));
    }

    @Override
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
        // Empty when the registry is missing, which lookupOrThrow turns into an exception.
        return this.<T>registry(registryKey).map(Registry::asLookup);
    }

    interface Frozen extends RegistryAccess {
    }

    /** The registries a world is made with: its own (from data), then the built-in ones. */
    class ImmutableRegistryAccess implements RegistryAccess.Frozen {
        private final Map<ResourceKey<? extends Registry<?>>, Registry<?>> registries = new HashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            // Keyed by each registry's own key; if two registries in the list share a key, the
            // later one replaces the earlier.
            registries.forEach(registry -> this.registries.put(registry.key(), registry));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
            Registry<?> registry = this.registries.get(registryKey);
            if (registry == null) {
                // A linear search of the built-in registries, done on every call for a key this
                // access does not hold; the result is empty when neither side has it.
                registry = BuiltInRegistries.REGISTRY.stream().filter(r -> r.key().equals(registryKey)).findFirst().orElse(null);
            }
            // The unchecked cast relies on the registry key's type parameter matching the registry
            // found under it.
            return Optional.ofNullable((Registry<E>) registry);
        }

        // The world's own registries, then the built-in ones it has no copy of.
        @Override
        public java.util.stream.Stream<RegistryAccess.RegistryEntry<?>> registries() {
            return java.util.stream.Stream.concat(this.registries.values().stream(), BuiltInRegistries.REGISTRY.stream().filter(registry -> !this.registries.containsKey(registry.key()))).map(RegistryAccess.RegistryEntry::fromUntyped);
        }
    }
}
