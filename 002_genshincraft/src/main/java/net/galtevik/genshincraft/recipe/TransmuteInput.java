/*
 * Recipe input backed by a list of stacks that also lets slots be replaced. The list is stored,
 * not copied, so set writes into the caller's list, which must then be mutable.
 */
package net.galtevik.genshincraft.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

import org.jetbrains.annotations.NotNull;

public class TransmuteInput implements RecipeInput {
	private final List<ItemStack> items;

	public TransmuteInput(List<ItemStack> items) {
		this.items = items;
	}

	@Override
	@NotNull
	public ItemStack getItem(int slot) {
		return items.get(slot);
	}

	public void set(int slot, ItemStack stack) {
		items.set(slot, stack);
	}

	@Override
	public int size() {
		return items.size();
	}
}
