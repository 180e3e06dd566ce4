/*
 * Holds two item stacks in a fixed-size list, alongside a reference to the stack given at
 * construction, and exposes them through the worldly container interface. Every face sees both
 * slots and may insert into or extract from either one, and the container never reports itself
 * invalid for a player. Change notifications do nothing here.
 */
package net.galtevik.genshincraft.item;

import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ElementInfusionContainer implements WorldlyContainer {
    public final ItemStack item;
    private final NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);

    public ElementInfusionContainer(ItemStack item) {
        this.item = item;
    }

    @Override
    public int @NotNull [] getSlotsForFace(@NotNull Direction side) {
        // Builds the slot index array 0 to size minus 1, which is {0, 1} for the two slots.
        int[] slots = new int[items.size()];
        for (int i = 0; i < slots.length; ++i) slots[i] = i;
        return slots;
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, @NotNull ItemStack stack, @Nullable Direction direction) {
        return true;
    }

    @Override
    public boolean canTakeItemThroughFace(int index, @NotNull ItemStack stack, @NotNull Direction direction) {
        return true;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) {
            if (!getItem(i).isEmpty()) return false;
        }
        return true;
    }

    @Override
    public @NotNull ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public @NotNull ItemStack removeItem(int slot, int amount) {
        return ContainerHelper.removeItem(items, slot, amount);
    }

    @Override
    public @NotNull ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, @NotNull ItemStack stack) {
        items.set(slot, stack);
        // The stack is stored first and then trimmed in place, so the stored reference ends up
        // clamped as well.
        if (stack.getCount() > getMaxStackSize()) stack.setCount(getMaxStackSize());
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        // NonNullList resets each element to EMPTY rather than shrinking, so the size stays at
        // two.
        items.clear();
    }
}
