// Stand-in for Fabric API's ClientTickEvents: only the members this project calls.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;

public final class ClientTickEvents {
    private ClientTickEvents() {
    }

    /**
     * At the end of each tick, the invoker calls the callbacks in array order, passing each one
     * the same client; with no callbacks it does nothing.
     */
    public static final Event<EndTick> END_CLIENT_TICK = EventFactory.createArrayBacked(EndTick.class, callbacks -> client -> {
        for (EndTick callback : callbacks) {
            callback.onEndTick(client);
        }
    });

    @FunctionalInterface
    public interface EndTick {
        /**
         * Receives the client instance at the end of a tick.
         */
        void onEndTick(Minecraft client);
    }
}
