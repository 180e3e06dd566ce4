/*
 * Converts a crafting bench recipe into REI input and output entry lists, built once in the
 * constructor and tagged with the crafting category identifier.
 */
package net.galtevik.genshincraft.linkage.rei;

import com.google.common.collect.ImmutableList;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.galtevik.genshincraft.recipe.CraftItem;
import net.galtevik.genshincraft.recipe.CraftingBenchRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;

public class CraftingDisplay implements Display {
    private final List<EntryIngredient> inputs;
    private final List<EntryIngredient> outputs;

    public CraftingDisplay(RecipeHolder<CraftingBenchRecipe> recipe) {
        // Each recipe input goes through CraftItem::create and becomes one EntryIngredient in the
        // same order, giving one slot per input.
        this.inputs = recipe.value().getInputs().stream().map(CraftItem::create).map(EntryIngredients::of).collect(ImmutableList.toImmutableList());
        // The output list always has exactly one element, which CraftingCategory reads with
        // getFirst.
        this.outputs = ImmutableList.of(EntryIngredients.of(recipe.value().getResultItem(null)));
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
