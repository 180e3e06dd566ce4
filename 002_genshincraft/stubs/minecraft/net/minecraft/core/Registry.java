// Stand-in for Minecraft's Registry: only the members this project calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

/**
 * The read and registration view of a registry: its entries by value, location, key and numeric
 * id, plus their holders, name codecs, intrusive holders and tags. The static register helpers
 * build each entry's key from the registry's own key and the given name. They require the registry
 * to also be a WritableRegistry.
 */
public interface Registry<T> extends IdMap<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    ResourceLocation getKey(T value);

    Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key);

    @Nullable
    T get(@Nullable ResourceLocation name);

    Stream<Holder.Reference<T>> holders();

    IdMap<Holder<T>> asHolderIdMap();

    Codec<T> byNameCodec();

    Codec<Holder<T>> holderByNameCodec();

    Holder.Reference<T> createIntrusiveHolder(T value);

    HolderSet.Named<T> getOrCreateTag(TagKey<T> key);

    /** Binds the tags read from the data packs; tags bound before are replaced. */
    void bindTags(java.util.Map<TagKey<T>, java.util.List<Holder<T>>> tagMap);

    /**
     * Streams the values sequentially, in the order of the registry's iterator.
     */
    default Stream<T> stream() {
        return StreamSupport.stream(this.spliterator(), false);
    }

    /**
     * Returns the value passed in, keeping its subtype so it can be stored straight into a typed
     * field; the cast throws ClassCastException for a registry that is not writable.
     */
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation name, T value) {
        ((WritableRegistry<V>) registry).register(ResourceKey.create(registry.key(), name), value, RegistrationInfo.BUILT_IN);
        return value;
    }

    /**
     * Same as register, but returns the reference holder that registration produced instead of the
     * value.
     */
    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation name, T value) {
        return ((WritableRegistry<T>) registry).register(ResourceKey.create(registry.key(), name), value, RegistrationInfo.BUILT_IN);
    }

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    default HolderLookup.RegistryLookup<T> asLookup() {
        // A method reference to getHolder serves as the lookup, since get is RegistryLookup's only
        // abstract method.
        return this::getHolder;
    }
}
