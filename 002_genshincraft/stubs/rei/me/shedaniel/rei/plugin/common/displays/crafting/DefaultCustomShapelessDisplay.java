// Stand-in for REI's DefaultCustomShapelessDisplay: only the members this project calls.
package me.shedaniel.rei.plugin.common.displays.crafting;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Shapeless crafting display for any recipe holder; the caller gives the ingredient lists, which
 * are not read from the recipe.
 */
public class DefaultCustomShapelessDisplay extends DefaultCraftingDisplay<Recipe<?>> {
    @SuppressWarnings("unchecked")
    public DefaultCustomShapelessDisplay(RecipeHolder<?> possibleRecipe, List<EntryIngredient> input, List<EntryIngredient> output) {
        // The unchecked cast only changes the generic type. A null holder becomes an empty
        // Optional, so there is no recipe id.
        super(input, output, Optional.ofNullable((RecipeHolder<Recipe<?>>) possibleRecipe));
    }
}
