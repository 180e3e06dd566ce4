/*
 * Holds one item stack in memory and ignores the slot index in every method. setChanged does
 * nothing, so changes stay in this object. valid() reports whether the held stack is a VisionItem
 * that passes that item's own check.
 */
package net.galtevik.genshincraft.item;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class VisionInventory implements Container {
    private ItemStack item = ItemStack.EMPTY;

    @Override
    public int getContainerSize() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return item.isEmpty();
    }

    @Override
    public @NotNull ItemStack getItem(int pSlot) {
        return item;
    }

    @Override
    public @NotNull ItemStack removeItem(int pSlot, int pAmount) {
        // Splits up to pAmount off the held stack, and the held stack keeps the rest.
        return item.split(pAmount);
    }

    @Override
    public @NotNull ItemStack removeItemNoUpdate(int slot) {
        // Returns the held stack and leaves the slot empty.
        ItemStack item = this.item;
        this.item = ItemStack.EMPTY;
        return item;
    }

    @Override
    public void setItem(int pSlot, @NotNull ItemStack pStack) {
        item = pStack;
    }

    @Override
    public void setChanged() {

    }

    @Override
    public boolean stillValid(@NotNull Player pPlayer) {
        return true;
    }

    @Override
    public void clearContent() {
        item = ItemStack.EMPTY;
    }

    public boolean valid() {
        return item.getItem() instanceof VisionItem v && v.valid(item);
    }
}
