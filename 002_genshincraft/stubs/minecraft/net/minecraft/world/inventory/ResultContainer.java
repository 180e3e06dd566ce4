// Stand-in for Minecraft's ResultContainer: the one slot that shows what a crafting grid makes.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Holds a single item stack in a fixed one-element list. Every read, take and write goes to that
 * element whatever index is passed, so the container always reports a size of one and never holds
 * more than one stack.
 */
public class ResultContainer implements Container {
    private final NonNullList<ItemStack> itemStacks = NonNullList.withSize(1, ItemStack.EMPTY);

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return this.itemStacks.get(0).isEmpty();
    }

    @Override
    public ItemStack getItem(int index) {
        // Any index, even one out of range, returns the one stack, so callers need no bounds check
        // here.
        return this.itemStacks.get(0);
    }

    // Taking from the result takes the whole stack.
    @Override
    public ItemStack removeItem(int index, int count) {
        return ContainerHelper.takeItem(this.itemStacks, 0);
    }

    @Override
    public ItemStack removeItemNoUpdate(int index) {
        return ContainerHelper.takeItem(this.itemStacks, 0);
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        // Likewise any index overwrites the single slot.
        this.itemStacks.set(0, stack);
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        this.itemStacks.clear();
    }
}
