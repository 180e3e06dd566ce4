// Stand-in for NeoForge's TagsUpdatedEvent: only the members this project calls.
package net.neoforged.neoforge.event;

import net.minecraft.core.RegistryAccess;
import net.neoforged.bus.api.Event;

public class TagsUpdatedEvent extends Event {
    private final RegistryAccess registryAccess;
    private final boolean fromClientPacket;
    private final boolean isIntegratedServer;

    public TagsUpdatedEvent(RegistryAccess registryAccess, boolean fromClientPacket, boolean isIntegratedServer) {
        this.registryAccess = registryAccess;
        this.fromClientPacket = fromClientPacket;
        this.isIntegratedServer = isIntegratedServer;
    }
}
