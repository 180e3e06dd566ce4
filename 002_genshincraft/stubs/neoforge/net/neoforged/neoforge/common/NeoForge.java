// Stand-in for NeoForge's NeoForge: the game's event bus, where a loader registers the game-bus subscribers.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge {
    /**
     * Built once when the class loads; every caller shares this one bus.
     */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();
}
