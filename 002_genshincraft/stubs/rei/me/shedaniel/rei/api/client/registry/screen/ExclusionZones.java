// Stand-in for REI's ExclusionZones: only the members this project calls.
package me.shedaniel.rei.api.client.registry.screen;

/**
 * Several providers may be registered for one screen class; all of them are asked.
 */
public interface ExclusionZones {
    <T> void register(Class<? extends T> screenClass, ExclusionZonesProvider<? extends T> provider);
}
