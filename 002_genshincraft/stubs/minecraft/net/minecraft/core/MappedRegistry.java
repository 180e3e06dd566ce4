// Stand-in for Minecraft's MappedRegistry: only the members this project calls.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

/**
 * A registry that keeps each entry in parallel indexes: by numeric id in registration order, by
 * value identity, by resource location and by resource key, all pointing at the same reference
 * holder. register fills every index in one step, reusing a holder made earlier by
 * createIntrusiveHolder when the value has one. The codecs and the holder id map read those
 * indexes. Tags are named sets per tag key, and bindTags rebinds them as a whole while also
 * writing each holder's own tag set.
 */
public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final List<Holder.Reference<T>> byId = new ArrayList<>();
    /**
     * An identity map, so ids are found by the exact value object; an equal but distinct instance
     * gets -1 from getId.
     */
    private final Map<T, Integer> toId = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new HashMap<>();
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new HashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    /**
     * Holders handed out by createIntrusiveHolder for values not registered yet; register takes
     * each one out when its value is registered.
     */
    private final Map<T, Holder.Reference<T>> unregisteredIntrusiveHolders = new IdentityHashMap<>();
    /**
     * Keyed by tag key identity, so two equal but distinct TagKey objects get separate sets.
     */
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Lifecycle registryLifecycle) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return this.key;
    }

    @Override
    public Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo) {
        // A value given an intrusive holder beforehand keeps that same holder object, so
        // references handed out earlier see the key and value once bound; otherwise the holder
        // already in byKey for this key is reused or a new one made.
        Holder.Reference<T> reference = this.unregisteredIntrusiveHolders.remove(value);
        if (reference == null) {
            reference = this.byKey.computeIfAbsent(key, k -> Holder.Reference.createStandAlone(null, k));
        }
        reference.bindKey(key);
        reference.bindValue(value);
        this.byKey.put(key, reference);
        this.byLocation.put(key.location(), reference);
        this.byValue.put(value, reference);
        // The id is the position the holder takes in byId: with three entries registered, the next
        // one gets id 3.
        this.toId.put(value, this.byId.size());
        this.byId.add(reference);
        return reference;
    }

    @Nullable
    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> reference = this.byValue.get(value);
        // Null for a value object that was never registered.
        return reference != null ? reference.key().location() : null;
    }

    @Nullable
    @Override
    public T get(@Nullable ResourceLocation name) {
        Holder.Reference<T> reference = this.byLocation.get(name);
        return reference != null ? reference.value() : null;
    }

    @Override
    public int getId(@Nullable T value) {
        // -1 for null or unregistered values; IdentityHashMap accepts a null key, so null does not
        // throw.
        return this.toId.getOrDefault(value, -1);
    }

    @Nullable
    @Override
    public T byId(int id) {
        // Negative or too-large ids give null instead of throwing.
        return id >= 0 && id < this.byId.size() ? this.byId.get(id).value() : null;
    }

    @Override
    public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        Holder.Reference<T> reference = this.byKey.get(key);
        if (reference == null) {
            throw new IllegalStateException("Missing key in " + this.key + ": " + key);
        }
        return reference;
    }

    @Override
    public Stream<Holder.Reference<T>> holders() {
        return this.byId.stream();
    }

    @Override
    public IdMap<Holder<T>> asHolderIdMap() {
        return new IdMap<>() {
            @Override
            public int getId(Holder<T> holder) {
                // Goes through the holder's value, so a direct holder wrapping a registered value
                // gets that value's id.
                return MappedRegistry.this.getId(holder.value());
            }

            @Nullable
            @Override
            public Holder<T> byId(int id) {
                return id >= 0 && id < MappedRegistry.this.byId.size() ? MappedRegistry.this.byId.get(id) : null;
            }

            @Override
            public Iterator<Holder<T>> iterator() {
                // The identity map only widens each Holder.Reference to Holder to fit the
                // iterator's type.
                return MappedRegistry.this.byId.stream().<Holder<T>>map(h -> h).iterator();
            }
        };
    }

    // Reads a registered id; an unknown id, or a value that was never registered, is an error.
    @Override
    public Codec<T> byNameCodec() {
        // Decoding reuses the holder codec and unwraps the value; encoding finds the value's
        // reference by identity in byValue.
        return this.holderByNameCodec().flatXmap(holder -> DataResult.success(holder.value()), value -> {
            Holder.Reference<T> reference = this.byValue.get(value);
            return reference != null ? DataResult.success(reference) : DataResult.error(() -> "Unknown registry element in " + this.key + ": " + value);
        });
    }

    @Override
    public Codec<Holder<T>> holderByNameCodec() {
        // Decoding maps a location to its registered reference; encoding prefers the holder's own
        // key and falls back to the value's registered location, so a direct holder of a
        // registered value still encodes by name.
        return ResourceLocation.CODEC.flatXmap(location -> {
            Holder.Reference<T> reference = this.byLocation.get(location);
            return reference != null ? DataResult.success(reference) : DataResult.error(() -> "Unknown registry key in " + this.key + ": " + location);
        }, holder -> {
            ResourceLocation location = holder.unwrapKey().map(ResourceKey::location).orElseGet(() -> this.getKey(holder.value()));
            return location != null ? DataResult.success(location) : DataResult.error(() -> "Unknown registry element in " + this.key + ": " + holder);
        });
    }

    @Override
    public Holder.Reference<T> createIntrusiveHolder(T value) {
        // Repeated calls for the same value object return the same holder until register consumes
        // it.
        return this.unregisteredIntrusiveHolders.computeIfAbsent(value, v -> Holder.Reference.createIntrusive(null, v));
    }

    @Override
    public HolderSet.Named<T> getOrCreateTag(TagKey<T> key) {
        // A set made here is empty and stays so until bindTags binds contents for its key.
        return this.tags.computeIfAbsent(key, k -> new HolderSet.Named<>(null, k));
    }

    @Override
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> tagMap) {
        // Every registered holder starts with an empty list, so a holder listed under no tag ends
        // with no tags rather than keeping old ones.
        Map<Holder.Reference<T>, List<TagKey<T>>> byHolder = new IdentityHashMap<>();
        this.byKey.values().forEach(holder -> byHolder.put(holder, new ArrayList<>()));
        // Each holder in tagMap has to be a registered reference of this registry: the cast needs
        // a Holder.Reference, and the identity lookup needs a holder found in byKey.
        tagMap.forEach((tag, holders) -> holders.forEach(holder -> byHolder.get((Holder.Reference<T>) holder).add(tag)));
        // Sets known before but absent from tagMap are emptied; this is how tags bound before are
        // replaced.
        this.tags.values().forEach(set -> set.bind(tagMap.getOrDefault(set.key(), List.of())));
        // Creates sets for tags never requested before and binds them, so every tag in tagMap ends
        // with a set.
        tagMap.forEach((tag, holders) -> this.getOrCreateTag(tag).bind(holders));
        // Each holder copies its list into its own tag set, which Holder.is(TagKey) then answers
        // from.
        byHolder.forEach(Holder.Reference::bindTags);
    }

    @Override
    public Iterator<T> iterator() {
        // Values in id order, the same order as holders().
        return this.byId.stream().map(Holder.Reference::value).iterator();
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        // An empty Optional for an unregistered key, where getHolderOrThrow would throw.
        return Optional.ofNullable(this.byKey.get(key));
    }
}
