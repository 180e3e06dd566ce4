// Stand-in for Minecraft's SimpleContainer: only the members this project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A fixed-size container backed by a list of stacks that starts filled with ItemStack.EMPTY.
 * setItem, removeItem and clearContent report changes to registered listeners through setChanged.
 */
public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;
    /**
     * Stays null until the first addListener call, so a container with no listeners allocates no
     * list.
     */
    @Nullable
    private List<ContainerListener> listeners;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    public void addListener(ContainerListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList<>();
        }
        // Duplicates are not filtered; a listener added twice is notified twice per change.
        this.listeners.add(listener);
    }

    public ItemStack getItem(int index) {
        // Out-of-range indexes read as ItemStack.EMPTY rather than throwing.
        return index >= 0 && index < this.items.size() ? this.items.get(index) : ItemStack.EMPTY;
    }

    public ItemStack removeItem(int index, int count) {
        ItemStack stack = ContainerHelper.removeItem(this.items, index, count);
        // Listeners hear about a removal only when something was actually taken.
        if (!stack.isEmpty()) {
            this.setChanged();
        }
        return stack;
    }

    /**
     * Empties the slot and returns its stack without calling setChanged, so listeners are not
     * told.
     */
    public ItemStack removeItemNoUpdate(int index) {
        ItemStack stack = this.items.get(index);
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }
        this.items.set(index, ItemStack.EMPTY);
        return stack;
    }

    public void setItem(int index, ItemStack stack) {
        // Notifies even when the stack stored is the same as before.
        this.items.set(index, stack);
        this.setChanged();
    }

    public int getContainerSize() {
        return this.size;
    }

    public boolean isEmpty() {
        for (ItemStack stack : this.items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    public void setChanged() {
        // Listeners run in the order they were added; with none registered, nothing happens.
        if (this.listeners != null) {
            for (ContainerListener listener : this.listeners) {
                listener.containerChanged(this);
            }
        }
    }

    public boolean stillValid(Player player) {
        // Any player passes.
        return true;
    }

    public void clearContent() {
        this.items.clear();
        this.setChanged();
    }

    /**
     * Returns the backing list itself; writes made through it bypass setChanged.
     */
    public NonNullList<ItemStack> getItems() {
        return this.items;
    }
}
