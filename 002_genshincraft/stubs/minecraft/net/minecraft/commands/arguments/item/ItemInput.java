// Stand-in for Minecraft's ItemInput: an item typed in a command, made into stacks.
package net.minecraft.commands.arguments.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Each call makes a new stack from the same item holder and component patch.
 */
public class ItemInput {
    private final Holder<Item> item;
    private final DataComponentPatch components;

    public ItemInput(Holder<Item> item, DataComponentPatch components) {
        this.item = item;
        this.components = components;
    }

    // The game refuses more than a stack holds when oversized stacks are not allowed; give splits its count itself.
    public ItemStack createItemStack(int count, boolean allowOversizedStacks) {
        // The count is used as given; allowOversizedStacks has no effect here.
        return new ItemStack(item, count, components);
    }
}
