// Stand-in for Minecraft's RegistryCodecs: only the members this project calls.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.tags.TagKey;

public class RegistryCodecs {
    // Data form: "#namespace:tag", one id, or a list of ids, looked up in the registry that the
    // RegistryOps being read with carries.
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> registryKey) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<HolderSet<E>, T>> decode(DynamicOps<T> ops, T input) {
                // Decoding fails at the start when ops is not a RegistryOps that carries this
                // registry, before any input is examined.
                return registry(ops, registryKey).flatMap(registry -> {
                    Optional<String> name = ops.getStringValue(input).result();
                    // "#ns:tag" has its # removed and the rest parsed as a location. A malformed
                    // location fails with the error from ResourceLocation.read.
                    if (name.isPresent() && name.get().startsWith("#")) {
                        return ResourceLocation.read(name.get().substring(1)).map(location -> (HolderSet<E>) registry.getOrCreateTag(TagKey.create(registryKey, location)));
                    }
                    Codec<Holder<E>> holderCodec = registry.holderByNameCodec();
                    // Any other string is one id, wrapped as a one-element direct set. Input that
                    // is not a string is parsed as a list of ids.
                    if (name.isPresent()) {
                        return holderCodec.parse(ops, input).map(holder -> (HolderSet<E>) HolderSet.direct(holder));
                    }
                    return holderCodec.listOf().parse(ops, input).map(holders -> (HolderSet<E>) HolderSet.direct(holders));
                }).map(set -> Pair.of(set, ops.empty()));
            }

            @Override
            public <T> DataResult<T> encode(HolderSet<E> input, DynamicOps<T> ops, T prefix) {
                // A named set is written back as its tag's # string and needs no registry. Any
                // other set is written as a list of ids, even when it holds one element, and
                // decode reads that back through the list branch.
                if (input instanceof HolderSet.Named<E> named) {
                    return Codec.STRING.encode("#" + named.key().location(), ops, prefix);
                }
                return registry(ops, registryKey).flatMap(registry -> {
                    List<Holder<E>> holders = new ArrayList<>();
                    // The set's holders are copied into a list in iteration order, for the list
                    // codec.
                    input.forEach(holders::add);
                    return registry.holderByNameCodec().listOf().encode(holders, ops, prefix);
                });
            }

            @Override
            public String toString() {
                return "HolderSetCodec[" + registryKey + "]";
            }
        };
    }

    private static <T, E> DataResult<Registry<E>> registry(DynamicOps<T> ops, ResourceKey<? extends Registry<E>> registryKey) {
        // Ops that are not a RegistryOps, and a RegistryOps without this registry, both produce
        // the same error.
        Optional<Registry<E>> registry = ops instanceof RegistryOps<T> registryOps ? registryOps.registry(registryKey) : Optional.empty();
        return registry.map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Can't access registry " + registryKey));
    }
}
