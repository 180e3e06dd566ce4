// Stand-in for Minecraft's TransientCraftingContainer: a crafting grid that tells its menu when it changes.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps a width-by-height crafting grid as one flat list of stacks and tells its owning menu
 * through slotsChanged whenever a take removes something or any slot is set, so the menu can react
 * to the new grid. removeItemNoUpdate and clearContent change the grid without that notice.
 */
public class TransientCraftingContainer implements CraftingContainer {
    private final NonNullList<ItemStack> items;
    private final int width;
    private final int height;
    private final AbstractContainerMenu menu;

    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        // The list is sized once from the shape: a 3 by 3 grid gets 9 slots, a 2 by 2 grid gets 4;
        // width and height only report that shape afterwards.
        this.items = NonNullList.withSize(width * height, ItemStack.EMPTY);
        this.menu = menu;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getContainerSize() {
        return this.items.size();
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : this.items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        // An index at or past the end reads as an empty stack instead of reaching the list.
        return slot >= this.getContainerSize() ? ItemStack.EMPTY : this.items.get(slot);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Takes the whole stack without calling slotsChanged, so the menu is not told of this
        // change.
        return ContainerHelper.takeItem(this.items, slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = ContainerHelper.removeItem(this.items, slot, amount);
        // A take that removed nothing left the grid as it was, so the menu is only told when a
        // non-empty stack came out.
        if (!stack.isEmpty()) {
            this.menu.slotsChanged(this);
        }
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.items.set(slot, stack);
        // Every set notifies, even one that stores the same or an empty stack.
        this.menu.slotsChanged(this);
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
        this.items.clear();
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public List<ItemStack> getItems() {
        // List.copyOf gives an unmodifiable snapshot, so callers cannot resize or replace slots
        // through it; the stacks inside are the grid's own objects.
        return List.copyOf(this.items);
    }
}
