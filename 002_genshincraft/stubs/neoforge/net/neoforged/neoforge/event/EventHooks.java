// Stand-in for NeoForge's EventHooks: posts the game-bus events the game stand-in fires.
package net.neoforged.neoforge.event;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class EventHooks {
    /**
     * Posts the post-tick event on the game bus, passing hasTime along with the server.
     */
    public static void fireServerTickPost(BooleanSupplier hasTime, MinecraftServer server) {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(hasTime, server));
    }
}
