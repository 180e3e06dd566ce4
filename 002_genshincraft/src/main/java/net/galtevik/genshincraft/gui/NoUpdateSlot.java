/*
 * Slot that keeps its own item stack instead of storing it in a container. Every instance shares
 * one stub container that always reports one empty slot, and that container's writes and change
 * notifications do nothing. set, getItem and remove all use the slot's own field.
 */
package net.galtevik.genshincraft.gui;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class NoUpdateSlot extends Slot {
    /**
     * Shared by all instances only so that Slot's constructor has a container. No real item data
     * passes through it.
     */
    private static final Container CONTAINER = new Container() {
        @Override
        public int getContainerSize() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public @NotNull ItemStack getItem(int i) {
            return ItemStack.EMPTY;
        }

        @Override
        public @NotNull ItemStack removeItem(int i, int i1) {
            return ItemStack.EMPTY;
        }

        @Override
        public @NotNull ItemStack removeItemNoUpdate(int i) {
            return ItemStack.EMPTY;
        }

        @Override
        public void setItem(int i, ItemStack itemStack) {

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

        }
    };

    /**
     * Per-slot contents. They start empty and are replaced by set.
     */
    private ItemStack stack = ItemStack.EMPTY;

    public NoUpdateSlot(int x, int y) {
        super(CONTAINER, 0, x, y);
    }

    @Override
    public @NotNull ItemStack getItem() {
        return stack;
    }

    @Override
    public void set(ItemStack item) {
        // Stores the given stack itself, without copying it.
        stack = item;
    }

    @Override
    public void setChanged() {
    }

    @Override
    public @NotNull ItemStack remove(int i) {
        // Splits the count off the stored stack. For example, removing 2 from a stack of 5 returns
        // 2 and leaves 3.
        return stack.split(i);
    }
}
