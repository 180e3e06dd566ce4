// Stand-in for Architectury API's ClientRecipeUpdateEvent: fired when the client gets the server's
// recipes (on NeoForge from its RecipesUpdatedEvent, on Fabric from Architectury's mixin).
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventFactory;

import net.minecraft.world.item.crafting.RecipeManager;

public interface ClientRecipeUpdateEvent {
    /**
     * The listener type comes from the empty varargs array: ClientRecipeUpdateEvent.
     */
    Event<ClientRecipeUpdateEvent> EVENT = EventFactory.createLoop();

    /**
     * Receives the client's recipe manager after the server's recipes arrive.
     */
    void update(RecipeManager recipeManager);
}
