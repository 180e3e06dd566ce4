// Stand-in for Minecraft's RecipeManager: only the members this project calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<ResourceLocation, RecipeHolder<?>> byName = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> recipeType) {
        List<RecipeHolder<T>> list = new ArrayList<>();
        for (RecipeHolder<?> holder : this.byName.values()) {
            if (holder.value().getType() == recipeType) {
                list.add((RecipeHolder<T>) holder);
            }
        }
        return list;
    }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> recipeType, I input, Level level) {
        return this.getAllRecipesFor(recipeType).stream().filter(holder -> holder.value().matches(input, level)).findFirst();
    }

    /** What stays in the grid after crafting: the recipe's leftovers, or the input itself when nothing matches. */
    public <I extends RecipeInput, T extends Recipe<I>> NonNullList<ItemStack> getRemainingItemsFor(RecipeType<T> recipeType, I input, Level level) {
        Optional<RecipeHolder<T>> recipe = this.getRecipeFor(recipeType, input, level);
        if (recipe.isPresent()) {
            return recipe.get().value().getRemainingItems(input);
        }
        NonNullList<ItemStack> items = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < items.size(); i++) {
            items.set(i, input.getItem(i));
        }
        return items;
    }

    /** The data packs' recipes replace the ones loaded before. */
    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        this.byName.clear();
        for (RecipeHolder<?> holder : recipes) {
            this.byName.put(holder.id(), holder);
        }
    }

    public Collection<RecipeHolder<?>> getRecipes() {
        return this.byName.values();
    }

    public Optional<RecipeHolder<?>> byKey(ResourceLocation recipeId) {
        return Optional.ofNullable(this.byName.get(recipeId));
    }
}
