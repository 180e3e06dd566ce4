// Stand-in for Minecraft's DefaultedMappedRegistry: only the members this project calls.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.ResourceKey;

/**
 * Stores and looks up entries exactly as MappedRegistry, under the given registry key.
 */
public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle, boolean hasIntrusiveHolders) {
        super(key, registryLifecycle);
    }
}
