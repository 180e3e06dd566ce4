// Stand-in for Minecraft's CraftingInput: only the members this project calls.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
    private final List<ItemStack> items;

    /**
     * Width and height are not kept; size() is the length of the list.
     */
    private CraftingInput(int width, int height, List<ItemStack> items) {
        this.items = items;
    }

    // The real input is trimmed to the grid's filled rows and columns; the stand-in keeps the grid.
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        return new CraftingInput(width, height, items);
    }

    public ItemStack getItem(int index) {
        // An index outside the list throws.
        return this.items.get(index);
    }

    public int size() {
        return this.items.size();
    }

    public List<ItemStack> items() {
        return this.items;
    }
}
