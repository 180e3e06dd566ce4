// Stand-in for Fabric API's ServerTickEvents: only the members this project calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/**
 * Holds the end-of-tick event. The private constructor keeps the class from being instantiated.
 */
public final class ServerTickEvents {
    private ServerTickEvents() {
    }

    /**
     * Fired at the tail of every tickServer call, so callbacks see the state that tick left. They
     * run in registration order.
     */
    public static final Event<EndTick> END_SERVER_TICK = EventFactory.createArrayBacked(EndTick.class, callbacks -> server -> {
        for (EndTick callback : callbacks) {
            callback.onEndTick(server);
        }
    });

    @FunctionalInterface
    public interface EndTick {
        /**
         * Receives the ticking server.
         */
        void onEndTick(MinecraftServer server);
    }
}
