// Stand-in for Minecraft's TagKey: only the members this project calls.
package net.minecraft.tags;

import com.google.common.collect.Interner;
import com.google.common.collect.Interners;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /**
     * A weak interner: an unreferenced key may be collected, and a later create then returns a new
     * but equal instance.
     */
    private static final Interner<TagKey<?>> VALUES = Interners.newWeakInterner();

    public static <T> Codec<TagKey<T>> codec(ResourceKey<? extends Registry<T>> registry) {
        // Reads and writes only the location. The registry always comes from the argument, not
        // from the data.
        return ResourceLocation.CODEC.xmap(location -> create(registry, location), TagKey::location);
    }

    // Tag keys are interned: the same registry and id give the same key (registries keep their
    // tags by identity).
    @SuppressWarnings("unchecked")
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return (TagKey<T>) VALUES.intern(new TagKey<>(registry, location));
    }
}
