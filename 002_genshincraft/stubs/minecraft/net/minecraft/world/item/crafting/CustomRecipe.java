// Stand-in for Minecraft's CustomRecipe: only the members this project calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

/**
 * Base for crafting recipes that report no preset result. Their output must come from assemble,
 * and only the book category is stored.
 */
public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;

    public CustomRecipe(CraftingBookCategory category) {
        this.category = category;
    }

    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // EMPTY for every subclass that does not override it.
        return ItemStack.EMPTY;
    }

    @Override
    public CraftingBookCategory category() {
        return this.category;
    }
}
