// Stand-in for Minecraft's StatType: only the members this project calls.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;

public class StatType<T> {
    /**
     * An identity map, so there is one Stat per value object: it is created on the first get and
     * reused after that.
     */
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public StatType(Registry<T> registry, Component displayName) {
    }

    public Stat<T> get(T value) {
        return this.map.computeIfAbsent(value, v -> new Stat<>(this, v, StatFormatter.DEFAULT));
    }
}
