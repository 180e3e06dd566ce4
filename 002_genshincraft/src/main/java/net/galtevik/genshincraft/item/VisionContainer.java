/*
 * Exposes a Vision stack's skill and burst stacks as a two-slot container. The constructor copies
 * them out of the VISION component into a local list, and slot edits work only on that list. Only
 * setChanged writes both slots back into the component and keeps its other fields. Edits reach the
 * stack only after setChanged is called.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VisionContainer implements WorldlyContainer {
    private final ItemStack stack;
    /**
     * Slot 0 holds the skill stack and slot 1 the burst stack. Both stay empty when the stack has
     * no VISION component.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);

    public VisionContainer(ItemStack stack) {
        this.stack = stack;
        VisionContent content = stack.get(CustomComponents.VISION);
        if (content != null) {
            // These are copies, so slot changes leave the stacks inside the stored component alone
            // until setChanged runs.
            items.set(0, content.skill.copy());
            items.set(1, content.burst.copy());
        }
    }

    @Override
    public int[] getSlotsForFace(@NotNull Direction side) {
        // Every side exposes both slots, and placing or taking through any side is always allowed.
        return new int[]{0, 1};
    }

    @Override
    public boolean canPlaceItemThroughFace(int index, @NotNull ItemStack itemStack, @Nullable Direction direction) {
        return true;
    }

    @Override
    public boolean canTakeItemThroughFace(int index, @NotNull ItemStack stack, @NotNull Direction direction) {
        return true;
    }

    @Override
    public int getContainerSize() {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        return items.get(0).isEmpty() && items.get(1).isEmpty();
    }

    @Override
    public @NotNull ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public @NotNull ItemStack removeItem(int slot, int amount) {
        // Splits up to amount off the slot. An empty or out-of-range slot, or an amount that is
        // not positive, gives EMPTY.
        return ContainerHelper.removeItem(items, slot, amount);
    }

    @Override
    public @NotNull ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, @NotNull ItemStack item) {
        items.set(slot, item);
        // The list holds this same object, so trimming its count also trims the slot's contents to
        // the container's max stack size.
        if (item.getCount() > this.getMaxStackSize()) {
            item.setCount(this.getMaxStackSize());
        }
    }

    @Override
    public void setChanged() {
        // With the size fixed at 2, getFirst and getLast are the skill and burst slots. The
        // cooldowns and energy stay as they were.
        VisionContent content = stack.getOrDefault(CustomComponents.VISION, VisionContent.EMPTY);
        stack.set(CustomComponents.VISION, new VisionContent(items.getFirst(), items.getLast(), content.scd, content.bcd, content.gen));
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return true;
    }

    @Override
    public void clearContent() {
        items.clear();
    }
}
