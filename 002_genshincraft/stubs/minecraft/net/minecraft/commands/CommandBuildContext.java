// Stand-in for Minecraft's CommandBuildContext: only the members this project calls (the registries argument types look names up in).
package net.minecraft.commands;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;

/**
 * A registry provider for command arguments. simple() wraps an existing provider.
 */
public interface CommandBuildContext extends HolderLookup.Provider {
    // The stand-in has no feature flags to filter by; every entry is enabled.
    static CommandBuildContext simple(HolderLookup.Provider provider, FeatureFlagSet enabledFeatures) {
        return new CommandBuildContext() {
            @Override
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                // Every lookup is passed straight to the wrapped provider.
                return provider.lookup(registryKey);
            }
        };
    }
}
