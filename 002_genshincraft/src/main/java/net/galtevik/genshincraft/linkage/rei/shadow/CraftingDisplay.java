/*
 * Builds a REI display from a crafting bench recipe. Each input from
 * recipe.comp_1933().getInputs() passes through CraftItem::create and becomes one ingredient, and
 * method_8110 called with null gives the single output. Both lists are immutable and built once.
 */
package net.galtevik.genshincraft.linkage.rei.shadow;

import com.google.common.collect.ImmutableList;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.galtevik.genshincraft.recipe.shadow.CraftItem;
import net.galtevik.genshincraft.recipe.shadow.CraftingBenchRecipe;
import net.minecraft.class_8786;

public class CraftingDisplay implements Display {
    private final List<EntryIngredient> inputs;
    private final List<EntryIngredient> outputs;

    public CraftingDisplay(class_8786<CraftingBenchRecipe> recipe) {
        // Input order is preserved, and CraftingCategory lays the slots out in this order; five or
        // more inputs make it use the scrolling grid.
        this.inputs = recipe.comp_1933().getInputs().stream().map(CraftItem::create).map(EntryIngredients::of).collect(ImmutableList.toImmutableList());
        // Wrapped as a one-element list because CraftingCategory reads the output with getFirst.
        this.outputs = ImmutableList.of(EntryIngredients.of(recipe.comp_1933().method_8110(null)));
    }

    @Override
    public List<EntryIngredient> getInputEntries() {
        return inputs;
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return outputs;
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return REIPlugin.CRAFTING;
    }
}
