// Stand-in for Fabric API's ServerLifecycleEvents: only the members this project calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;

/**
 * Each event is backed by a list, and its invoker calls every callback with the server in
 * registration order. Callbacks added after an event has fired do not see that firing.
 */
public final class ServerLifecycleEvents {
    private ServerLifecycleEvents() {
    }

    /**
     * Fired from start() at the point where initServer is invoked, so listeners run before that
     * setup happens.
     */
    public static final Event<ServerStarting> SERVER_STARTING = EventFactory.createArrayBacked(ServerStarting.class, callbacks -> server -> {
        for (ServerStarting callback : callbacks) {
            callback.onServerStarting(server);
        }
    });

    /**
     * Fired at the tail of start(), after initServer has run and before the first tick.
     */
    public static final Event<ServerStarted> SERVER_STARTED = EventFactory.createArrayBacked(ServerStarted.class, callbacks -> server -> {
        for (ServerStarted callback : callbacks) {
            callback.onServerStarted(server);
        }
    });

    /**
     * Fired at the tail of stopServer(), after the server's own shutdown steps have finished.
     */
    public static final Event<ServerStopped> SERVER_STOPPED = EventFactory.createArrayBacked(ServerStopped.class, callbacks -> server -> {
        for (ServerStopped callback : callbacks) {
            callback.onServerStopped(server);
        }
    });

    @FunctionalInterface
    public interface ServerStarting {
        /**
         * Receives the server that is starting.
         */
        void onServerStarting(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStarted {
        /**
         * Receives the server that has finished starting.
         */
        void onServerStarted(MinecraftServer server);
    }

    @FunctionalInterface
    public interface ServerStopped {
        /**
         * Receives the server that has stopped.
         */
        void onServerStopped(MinecraftServer server);
    }
}
