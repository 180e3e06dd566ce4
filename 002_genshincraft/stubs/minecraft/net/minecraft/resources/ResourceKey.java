// Stand-in for Minecraft's ResourceKey: only the members this project calls.
package net.minecraft.resources;

import net.minecraft.core.Registry;

/**
 * A typed id: the registry's location plus the entry's location. Equality and hash use both, so
 * one location in two registries makes two unequal keys.
 */
public class ResourceKey<T> {
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        // The new key stores the location of registryKey as its registry name.
        return new ResourceKey<>(registryKey.location, location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation location) {
        // Keys of registries sit under minecraft:root, so create(Registries.X, id) names the
        // registry X.
        return new ResourceKey<>(ResourceLocation.withDefaultNamespace("root"), location);
    }

    public ResourceLocation location() {
        return this.location;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ResourceKey<?> k && this.registryName.equals(k.registryName) && this.location.equals(k.location);
    }

    @Override
    public int hashCode() {
        // Combines both parts, so keys equal under equals share a hash.
        return 31 * this.registryName.hashCode() + this.location.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registryName + " / " + this.location + "]";
    }
}
