// Stand-in for Minecraft's HolderLookup: only the members this project calls.
package net.minecraft.core;

import com.mojang.serialization.DynamicOps;

import java.util.Optional;

import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

/**
 * Resolves registry keys to reference holders. A lookup finds one entry by its key, and a provider
 * finds a whole registry's lookup by the registry's key. A provider can also fail loudly when the
 * registry is absent, or build serialization ops bound to itself.
 */
public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> resourceKey);

    interface RegistryLookup<T> extends HolderLookup<T> {
    }

    interface Provider {
        <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        /**
         * Turns an empty lookup into an IllegalStateException that names the registry's location,
         * so callers never see a missing registry as null.
         */
        default <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            return this.<T>lookup(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.location() + " not found"));
        }

        default <V> RegistryOps<V> createSerializationContext(DynamicOps<V> ops) {
            return RegistryOps.create(ops, this);
        }
    }
}
