// Stand-in for REI's RecipeManagerContext: only the members this project calls.
package me.shedaniel.rei.api.common.registry;

import me.shedaniel.rei.api.common.plugins.REIPlugin;
import net.minecraft.world.item.crafting.RecipeManager;

public interface RecipeManagerContext<P extends REIPlugin<?>> {
    /**
     * The recipes that the registered recipe fillers turn into displays.
     */
    RecipeManager getRecipeManager();
}
