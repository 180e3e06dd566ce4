// Stand-in for Minecraft's SmeltingRecipe: only the members this project calls (a furnace's recipe).
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
    public SmeltingRecipe(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        // Always of type SMELTING, which getAllRecipesFor(RecipeType.SMELTING) filters on.
        super(RecipeType.SMELTING, group, category, ingredient, result, experience, cookingTime);
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        // Recipe.CODEC writes this serializer's id as "type", here minecraft:smelting.
        return RecipeSerializer.SMELTING_RECIPE;
    }
}
