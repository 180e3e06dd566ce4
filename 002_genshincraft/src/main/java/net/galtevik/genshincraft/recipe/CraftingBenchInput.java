/*
 * Wraps a list of stacks as recipe input for the crafting bench. The list itself is stored, not
 * copied, and getItem fails for slots outside 0 to size - 1.
 */
package net.galtevik.genshincraft.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

import org.jetbrains.annotations.NotNull;

public class CraftingBenchInput implements RecipeInput {
    private final List<ItemStack> items;

    public CraftingBenchInput(List<ItemStack> items) {
        this.items = items;
    }

    @Override
    public @NotNull ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public int size() {
        return items.size();
    }
}
