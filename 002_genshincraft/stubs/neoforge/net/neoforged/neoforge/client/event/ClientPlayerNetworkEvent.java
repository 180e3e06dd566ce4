// Stand-in for NeoForge's ClientPlayerNetworkEvent: only the members this project and the stand-ins use (the mod and REI act when the player logs in).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.neoforged.bus.api.Event;

/**
 * It does not implement IModBusEvent, so it is posted on NeoForge.EVENT_BUS and not on the mod
 * bus.
 */
public abstract class ClientPlayerNetworkEvent extends Event {
    protected ClientPlayerNetworkEvent(LocalPlayer player) {
    }

    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player) {
            super(player);
        }
    }
}
