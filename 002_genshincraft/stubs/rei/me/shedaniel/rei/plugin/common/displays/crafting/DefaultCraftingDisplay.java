// Stand-in for REI's DefaultCraftingDisplay: only what its subclass used by this project needs.
package me.shedaniel.rei.plugin.common.displays.crafting;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;

/**
 * Gives every crafting display the same category, whatever recipe it came from, so they all fall
 * under one crafting category in a search.
 */
public abstract class DefaultCraftingDisplay<C extends Recipe<?>> extends BasicDisplay {
    public DefaultCraftingDisplay(List<EntryIngredient> inputs, List<EntryIngredient> outputs, Optional<RecipeHolder<C>> recipe) {
        // The recipe holder's id becomes the display's location; with no recipe the location is
        // empty.
        super(inputs, outputs, recipe.map(RecipeHolder::id));
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return CategoryIdentifier.of("minecraft", "plugins/crafting");
    }
}
