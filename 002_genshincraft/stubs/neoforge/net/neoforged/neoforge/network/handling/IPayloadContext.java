// Stand-in for NeoForge's IPayloadContext: only the members this project calls.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.player.Player;

/**
 * Passed to a payload handler with the connection and player the payload arrived for.
 */
public interface IPayloadContext {
    Connection connection();

    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);
}
