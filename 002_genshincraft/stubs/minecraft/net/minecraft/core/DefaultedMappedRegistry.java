// Stand-in for Minecraft's DefaultedMappedRegistry: only the members this project calls.
package net.minecraft.core;

import com.mojang.serialization.Lifecycle;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle, boolean hasIntrusiveHolders) {
        super(key, registryLifecycle);
        this.defaultKey = ResourceLocation.parse(defaultKey);
    }
}
