// Stand-in for Minecraft's CraftingRecipe: only the members this project calls.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    /**
     * Every crafting recipe reports CRAFTING unless it overrides this.
     */
    default RecipeType<?> getType() {
        return RecipeType.CRAFTING;
    }

    CraftingBookCategory category();
}
