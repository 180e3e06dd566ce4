/*
 * Turns a material entry into a real stack of the given count, with its component predicate
 * applied as a patch.
 */
package net.galtevik.genshincraft.recipe;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.component.DataComponentPredicate;

public record CraftItem(Item item, int count, DataComponentPredicate components) {

    public ItemStack create() {
        var stack = new ItemStack(item, count);
        stack.applyComponents(components.asPatch());
        return stack;
    }
}
