// Stand-in for Fabric API's ClientPreAttackCallback: only the members this project calls.
package net.fabricmc.fabric.api.event.client.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

@FunctionalInterface
public interface ClientPreAttackCallback {
    /** Before the client handles the attack key; the first listener that returns true takes the click. */
    Event<ClientPreAttackCallback> EVENT = EventFactory.createArrayBacked(ClientPreAttackCallback.class, listeners -> (client, player, clickCount) -> {
        for (ClientPreAttackCallback event : listeners) {
            // Returning early skips the later listeners, so registration order decides which one
            // takes the click.
            if (event.onClientPlayerPreAttack(client, player, clickCount)) {
                return true;
            }
        }
        // No listener took the click.
        return false;
    });

    boolean onClientPlayerPreAttack(Minecraft client, LocalPlayer player, int clickCount);
}
