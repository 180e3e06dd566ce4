// Stand-in for Minecraft's IdMap: only the members this project calls.
package net.minecraft.core;

import org.jetbrains.annotations.Nullable;

public interface IdMap<T> extends Iterable<T> {
    int getId(T value);

    /**
     * Null when no value has this id.
     */
    @Nullable
    T byId(int id);
}
