// Stand-in for NeoForge's TagsUpdatedEvent: only the members this project calls.
package net.neoforged.neoforge.event;

import net.minecraft.core.RegistryAccess;
import net.neoforged.bus.api.Event;

/**
 * Listeners get no data from this event, only the notice that it was posted.
 */
public class TagsUpdatedEvent extends Event {
    public TagsUpdatedEvent(RegistryAccess registryAccess, boolean fromClientPacket, boolean isIntegratedServer) {
    }
}
