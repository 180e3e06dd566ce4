// Stand-in for Minecraft's RecipeInput: only the members this project calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
    /**
     * Valid indices run from 0 to size() minus one.
     */
    ItemStack getItem(int index);

    int size();
}
