// Stand-in for REI's EntryStacks: only the members this project calls.
package me.shedaniel.rei.api.common.util;

import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class EntryStacks {
    private EntryStacks() {
    }

    public static EntryStack<ItemStack> of(ItemLike item) {
        // The stack holds one item, so the entry prints without a count.
        return of(new ItemStack(item));
    }

    public static EntryStack<ItemStack> of(ItemStack stack) {
        return new EntryStack.Of<>(stack);
    }
}
