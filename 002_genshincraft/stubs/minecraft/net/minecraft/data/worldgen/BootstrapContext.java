// Stand-in for Minecraft's BootstrapContext: registers the game's built-in data entries (such as its damage types) into a registry.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * Each call registers one value under its key and returns a reference holder to that entry.
 */
public interface BootstrapContext<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value);
}
