// Stand-in for Fabric API's ClientPlayConnectionEvents: only the members this project and the stand-ins call.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;

public final class ClientPlayConnectionEvents {
    private ClientPlayConnectionEvents() {
    }

    /** The player has joined a world: the client may send and receive play payloads. */
    public static final Event<Join> JOIN = EventFactory.createArrayBacked(Join.class, callbacks -> (handler, sender, client) -> {
        // All callbacks get the same handler, sender and client, in array order; one throwing
        // stops the rest.
        for (Join callback : callbacks) {
            callback.onPlayReady(handler, sender, client);
        }
    });

    @FunctionalInterface
    public interface Join {
        void onPlayReady(ClientPacketListener handler, PacketSender sender, Minecraft client);
    }
}
