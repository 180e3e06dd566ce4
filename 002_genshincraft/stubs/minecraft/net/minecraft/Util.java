// Stand-in for Minecraft's Util: only the members this project calls.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.jetbrains.annotations.Nullable;

/**
 * Small static helpers for description keys, elapsed-time readings and caching function results.
 */
public class Util {
    public static String makeDescriptionId(String type, @Nullable ResourceLocation id) {
        // For example, type "item" with id mod:tools/pick gives "item.mod.tools.pick"; a null id
        // gives "item.unregistered_sadface".
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }

    public static long getMillis() {
        // The value comes from nanoTime, not the wall clock, so only differences between two
        // readings mean anything.
        return System.nanoTime() / 1000000L;
    }

    public static <T, R> Function<T, R> memoize(Function<T, R> function) {
        Map<T, R> cache = new ConcurrentHashMap<>();
        // Each returned function has its own cache, and function runs at most once per key that
        // gets stored. Keys must not be null, since ConcurrentHashMap rejects them.
        return key -> cache.computeIfAbsent(key, function);
    }
}
