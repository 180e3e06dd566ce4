// Stand-in for Minecraft's WeightedRandomList: only the members this project calls.
package net.minecraft.util.random;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * A list of weighted entries. The constructor copies its input, so later changes to the caller's
 * list are not seen here.
 */
public class WeightedRandomList<E extends WeightedEntry> {
    private final ImmutableList<E> items;

    WeightedRandomList(List<? extends E> items) {
        // Guava's ImmutableList.copyOf rejects null elements with a NullPointerException.
        this.items = ImmutableList.copyOf(items);
    }

    public static <E extends WeightedEntry> WeightedRandomList<E> create() {
        return new WeightedRandomList<>(ImmutableList.of());
    }

    public static <E extends WeightedEntry> WeightedRandomList<E> create(List<E> items) {
        return new WeightedRandomList<>(items);
    }

    /**
     * Returns the immutable copy, so callers cannot change the stored entries through it.
     */
    public List<E> unwrap() {
        return items;
    }
}
