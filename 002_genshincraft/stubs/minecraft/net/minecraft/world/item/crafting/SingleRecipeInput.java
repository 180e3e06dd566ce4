// Stand-in for Minecraft's SingleRecipeInput: only the members this project calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public record SingleRecipeInput(ItemStack item) implements RecipeInput {
    public ItemStack getItem(int index) {
        // Only index 0 exists. Any other index throws rather than returning an empty stack.
        if (index != 0) {
            throw new IllegalArgumentException("No item for index " + index);
        }
        return this.item;
    }

    public int size() {
        return 1;
    }
}
