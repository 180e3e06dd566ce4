// Stand-in for Minecraft's RegistryOps: only the members this project's codecs call (a DynamicOps that also carries the registries that ids are looked up in).
package net.minecraft.resources;

import com.mojang.serialization.DelegatingOps;
import com.mojang.serialization.DynamicOps;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;

/**
 * A DynamicOps that does the delegate's encoding unchanged and also carries the registries that
 * RegistryFileCodec looks ids up in.
 */
public class RegistryOps<T> extends DelegatingOps<T> {
    private final HolderLookup.Provider registries;

    private RegistryOps(DynamicOps<T> delegate, HolderLookup.Provider registries) {
        super(delegate);
        this.registries = registries;
    }

    public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider registries) {
        return new RegistryOps<>(delegate, registries);
    }

    // For RegistryCodecs. The stand-in's HolderLookup.Provider has no lookup of its own: the registries are those of a
    // RegistryAccess, and none for any other provider.
    <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> registryKey) {
        // Registries can only be found through a RegistryAccess. Any other provider yields empty
        // for every key, and the codec then reports that it can't access the registry.
        return this.registries instanceof RegistryAccess access ? access.registry(registryKey) : Optional.empty();
    }
}
