/*
 * Wraps the list given to the constructor as recipe input: method_59984 reads a slot, set writes
 * into that same list, and method_59983 is its size.
 */
package net.galtevik.genshincraft.recipe.shadow;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_9695;

import org.jetbrains.annotations.NotNull;

public class TransmuteInput implements class_9695 {
	private final List<class_1799> items;

	public TransmuteInput(List<class_1799> items) {
		this.items = items;
	}

	@Override
	@NotNull
	public class_1799 method_59984(int slot) {
		return items.get(slot);
	}

	public void set(int slot, class_1799 stack) {
		items.set(slot, stack);
	}

	@Override
	public int method_59983() {
		return items.size();
	}
}
