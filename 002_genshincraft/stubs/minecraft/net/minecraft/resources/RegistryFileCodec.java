// Stand-in for Minecraft's RegistryFileCodec: an entry of a data registry, named by its id (looked
// up in the registry the RegistryOps carries) or written out in place.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;

/**
 * Decoding depends on the input's shape: a string is an id to look up, and anything else is the
 * element written out inline. Encoding writes an id whenever the holder has a key.
 */
public final class RegistryFileCodec<E> implements Codec<Holder<E>> {
    private final ResourceKey<? extends Registry<E>> registryKey;
    private final Codec<E> elementCodec;

    private RegistryFileCodec(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        this.registryKey = registryKey;
        this.elementCodec = elementCodec;
    }

    public static <E> RegistryFileCodec<E> create(ResourceKey<? extends Registry<E>> registryKey, Codec<E> elementCodec) {
        return new RegistryFileCodec<>(registryKey, elementCodec);
    }

    @Override
    public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
        // Input that is not a string is decoded inline by elementCodec and wrapped in
        // Holder.direct, so it needs no registry.
        if (ops.getStringValue(input).result().isEmpty()) {
            return this.elementCodec.decode(ops, input).map(pair -> Pair.of(Holder.direct(pair.getFirst()), pair.getSecond()));
        }
        // Looking up an id needs a RegistryOps that carries this registry. Plain ops fail here
        // even when the id is well formed.
        Optional<Registry<E>> registry = ops instanceof RegistryOps<T> registryOps ? registryOps.registry(this.registryKey) : Optional.empty();
        if (registry.isEmpty()) {
            return DataResult.error(() -> "Can't access registry " + this.registryKey);
        }
        // The registry's by-name codec does the lookup, so an unknown id fails with that codec's
        // error.
        return registry.get().holderByNameCodec().decode(ops, input);
    }

    @Override
    public <T> DataResult<T> encode(Holder<E> input, DynamicOps<T> ops, T prefix) {
        // A keyed holder is written as its location, which keeps it a reference. A holder without
        // a key has its value written out in full through elementCodec.
        if (input.unwrapKey().isPresent()) {
            return ResourceLocation.CODEC.encode(input.unwrapKey().get().location(), ops, prefix);
        }
        return this.elementCodec.encode(input.value(), ops, prefix);
    }

    @Override
    public String toString() {
        return "RegistryFileCodec[" + this.registryKey + " " + this.elementCodec + "]";
    }
}
