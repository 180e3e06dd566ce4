// Stand-in for Minecraft's Holder: only the members this project calls.
package net.minecraft.core;

import java.util.Collection;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import launcher.game.Patches;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

/**
 * A value together with how it is identified: Direct holders by value, Reference holders by key.
 */
public interface Holder<T> {
    T value();

    Holder.Kind kind();

    boolean is(ResourceKey<T> resourceKey);

    boolean is(TagKey<T> tagKey);

    Optional<ResourceKey<T>> unwrapKey();

    /** The same entry: the same key, or (for holders without one) the same value. */
    default boolean is(Holder<T> holder) {
        return holder.unwrapKey().map(this::is).orElseGet(() -> this.value() == holder.value());
    }

    static <T> Holder<T> direct(T value) {
        return new Holder.Direct<>(value);
    }

    /**
     * Has no key or tags, so it never matches a key or tag; record equality compares the wrapped
     * values.
     */
    record Direct<T>(T value) implements Holder<T> {
        @Override
        public Holder.Kind kind() {
            return Holder.Kind.DIRECT;
        }

        @Override
        public boolean is(ResourceKey<T> resourceKey) {
            return false;
        }

        @Override
        public boolean is(TagKey<T> tagKey) {
            return false;
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.empty();
        }
    }

    enum Kind {
        REFERENCE,
        DIRECT;
    }

    class Reference<T> implements Holder<T> {
        @Nullable
        private ResourceKey<T> key;
        @Nullable
        private T value;
        /**
         * Empty until bindTags, so is(TagKey) is false before tags are loaded.
         */
        private Set<TagKey<T>> tags = Set.of();

        protected Reference(Holder.Reference.Type type, HolderOwner<T> owner, @Nullable ResourceKey<T> key, @Nullable T value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Key now, value later: value() is null until the registry binds it.
         */
        public static <T> Holder.Reference<T> createStandAlone(HolderOwner<T> owner, ResourceKey<T> key) {
            return new Holder.Reference<>(Holder.Reference.Type.STAND_ALONE, owner, key, null);
        }

        /**
         * Value now, key later: unwrapKey() is empty and is(ResourceKey) false until it is
         * registered.
         */
        public static <T> Holder.Reference<T> createIntrusive(HolderOwner<T> owner, @Nullable T value) {
            return new Holder.Reference<>(Holder.Reference.Type.INTRUSIVE, owner, null, value);
        }

        public ResourceKey<T> key() {
            return this.key;
        }

        @Override
        public T value() {
            return this.value;
        }

        @Override
        public Holder.Kind kind() {
            return Holder.Kind.REFERENCE;
        }

        @Override
        public boolean is(ResourceKey<T> resourceKey) {
            return resourceKey.equals(this.key);
        }

        @Override
        public boolean is(TagKey<T> tagKey) {
            return this.tags.contains(tagKey);
        }

        public Stream<TagKey<T>> tags() {
            return this.tags.stream();
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.ofNullable(this.key);
        }

        // NeoForge's patch (in a NeoForge start): a reference equals any reference holder of its key
        // (a DeferredHolder too), with the key's hash; one without a key yet is only itself.
        @Override
        public boolean equals(Object obj) {
            return this == obj || Patches.neoForge && this.key != null && obj instanceof Holder<?> holder && holder.kind() == Holder.Kind.REFERENCE && holder.unwrapKey().equals(this.unwrapKey());
        }

        @Override
        public int hashCode() {
            // Kept in step with equals. With the NeoForge patch, binding a key changes the hash,
            // so a keyless reference put in a hashed set before registration is not found there
            // afterwards.
            return Patches.neoForge && this.key != null ? this.key.hashCode() : super.hashCode();
        }

        void bindKey(ResourceKey<T> key) {
            this.key = key;
        }

        void bindValue(T value) {
            this.value = value;
        }

        // The real method is package-private; the mod calls it from its own package (network/
        // CommonEvents), which needs an access transformer the repo does not have.
        public void bindTags(Collection<TagKey<T>> tags) {
            // Copied, so later changes to the passed collection are not seen; duplicates collapse
            // and a null element throws.
            this.tags = Set.copyOf(tags);
        }

        protected enum Type {
            STAND_ALONE,
            INTRUSIVE;
        }
    }
}
