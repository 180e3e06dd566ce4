// Stand-in for DataFixerUpper's MapLike: only the members this project's codecs call (a map read from a format, looked up by key).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

import org.jetbrains.annotations.Nullable;

/**
 * get gives null when the key has no usable value. Callers treat that as absent.
 */
public interface MapLike<T> {
    @Nullable
    T get(String key);

    Stream<Pair<T, T>> entries();
}
