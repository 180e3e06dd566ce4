// Stand-in for NeoForge's RecipesUpdatedEvent: only the members the stand-ins use (Architectury's
// NeoForge side passes it on to REI): posted once the client has the server's recipes.
package net.neoforged.neoforge.client.event;

import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.bus.api.Event;

/**
 * This event cannot be cancelled and is not a mod-bus event.
 */
public class RecipesUpdatedEvent extends Event {
    private final RecipeManager recipeManager;

    public RecipesUpdatedEvent(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    /**
     * Returns the same manager instance that was passed to the constructor.
     */
    public RecipeManager getRecipeManager() {
        return this.recipeManager;
    }
}
