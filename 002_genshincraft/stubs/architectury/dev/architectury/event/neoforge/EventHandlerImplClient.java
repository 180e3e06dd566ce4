// Stand-in for Architectury API's NeoForge client event handlers: only those REI's stand-in needs
// (registered on NeoForge's game bus when Architectury starts).
package dev.architectury.event.neoforge;

import dev.architectury.event.events.client.ClientRecipeUpdateEvent;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RecipesUpdatedEvent;

public class EventHandlerImplClient {
    @SubscribeEvent
    public static void event(RecipesUpdatedEvent event) {
        // Every listener gets the same manager in registration order; one throwing stops the rest.
        ClientRecipeUpdateEvent.EVENT.invoker().update(event.getRecipeManager());
    }
}
