// Stand-in for REI's ExclusionZonesProvider: only the members this project implements.
package me.shedaniel.rei.api.client.registry.screen;

import java.util.Collection;

import me.shedaniel.math.Rectangle;

@FunctionalInterface
public interface ExclusionZonesProvider<T> {
    /**
     * Asked each time the zones of a screen of its class, or of a subclass, are read.
     */
    Collection<Rectangle> provide(T screen);
}
