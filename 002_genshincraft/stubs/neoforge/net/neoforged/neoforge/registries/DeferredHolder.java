// Stand-in for NeoForge's DeferredHolder: only the members this project calls.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

/**
 * Works as a Holder before its value exists: the key is fixed at creation, and the underlying
 * holder is filled in later by bind.
 */
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    /**
     * Null until bind runs; value, is(TagKey) and getDelegate each check it.
     */
    @Nullable
    private Holder<R> holder;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
        return new DeferredHolder<>(ResourceKey.create(registryKey, valueName));
    }

    /** Binds to the registry's holder for this key, once the register event has put the value in. */
    void bind(Registry<R> registry) {
        // getHolderOrThrow fails if the key is not yet in the registry, so bind must follow the
        // value's registration, as DeferredRegister.addEntries does.
        this.holder = registry.getHolderOrThrow(key);
    }

    @Override
    public R value() {
        if (holder == null)
            throw new NullPointerException("Trying to access unbound value: " + key);
        return holder.value();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // The cast to T is unchecked; if the registered value is not a T, the failure shows up
        // where the caller uses the result.
        return (T) value();
    }

    @Override
    public Kind kind() {
        // Always REFERENCE, which equals relies on when comparing with other holders.
        return Kind.REFERENCE;
    }

    @Override
    public boolean is(ResourceKey<R> resourceKey) {
        // Compares keys only, so it gives an answer even before binding.
        return key.equals(resourceKey);
    }

    @Override
    public boolean is(TagKey<R> tagKey) {
        // Unbound holders have no tags to check, so this is false until bind.
        return holder != null && holder.is(tagKey);
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public Holder<R> getDelegate() {
        // Returns itself while unbound.
        return holder != null ? holder : this;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal to any reference holder with the same key, bound or not, so it matches the
        // registry's own holder for that key; hashCode likewise uses the key alone.
        return this == obj || obj instanceof Holder<?> other && other.kind() == Kind.REFERENCE && other.unwrapKey().equals(Optional.of(key));
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
