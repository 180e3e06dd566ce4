// Stand-in for Minecraft's CraftingContainer: only the members this project and the game stand-in call.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;

public interface CraftingContainer extends Container {
    int getWidth();

    int getHeight();

    List<ItemStack> getItems();

    /**
     * Hands the grid to recipe matching as width by height stacks. The player's 2x2 grid gives
     * four.
     */
    default CraftingInput asCraftInput() {
        return CraftingInput.of(this.getWidth(), this.getHeight(), this.getItems());
    }
}
