// Stand-in for Minecraft's Inventory: only the members this project calls.
package net.minecraft.world.entity.player;

import com.google.common.collect.ImmutableList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Inventory implements Container {
    /**
     * Flat slot layout: 0 to 35 are the main items (0 to 8 being the hotbar), 36 to 39 armor and
     * 40 offhand. compartments lists them in that order so index-based methods can walk them.
     */
    public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = ImmutableList.of(this.items, this.armor, this.offhand);
    public int selected;
    public final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        // Only hotbar indices 0 to 8 count; any other selected value gives EMPTY.
        return this.selected >= 0 && this.selected < 9 ? this.items.get(this.selected) : ItemStack.EMPTY;
    }

    public float getDestroySpeed(BlockState state) {
        return this.items.get(this.selected).getDestroySpeed(state);
    }

    /**
     * Searches the 36 main slots only, never armor or offhand, and gives -1 when all are taken.
     */
    public int getFreeSlot() {
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        // The order is the selected slot, then the offhand (40), then the main slots in order, so
        // a partial stack in hand fills first.
        if (this.hasRemainingSpaceForItem(this.getItem(this.selected), stack)) {
            return this.selected;
        } else if (this.hasRemainingSpaceForItem(this.getItem(40), stack)) {
            return 40;
        }
        for (int i = 0; i < this.items.size(); i++) {
            if (this.hasRemainingSpaceForItem(this.items.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack destination, ItemStack origin) {
        // Room means a non-empty stack of the same item with the same components that is stackable
        // and below its max size.
        return !destination.isEmpty() && ItemStack.isSameItemSameComponents(destination, origin) && destination.isStackable() && destination.getCount() < destination.getMaxStackSize();
    }

    public void tick() {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isEmpty()) {
                    // The index passed is the position within its own compartment, not the flat
                    // index.
                    list.get(i).inventoryTick(this.player.level(), this.player, i, this.selected == i);
                }
            }
        }
    }

    public void dropAll() {
        for (List<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (!stack.isEmpty()) {
                    // Each non-empty stack is dropped and its slot set to EMPTY.
                    this.player.drop(stack, true, false);
                    list.set(i, ItemStack.EMPTY);
                }
            }
        }
    }

    public boolean add(ItemStack stack) {
        return this.add(-1, stack);
    }

    /** Puts the stack onto stacks of the same item first, then into free slots (or only into the given slot); true when the last try moved items. */
    public boolean add(int slot, ItemStack stack) {
        // An empty stack moves nothing and gives false.
        if (stack.isEmpty()) {
            return false;
        }
        int before;
        do {
            before = stack.getCount();
            // Worked example with no given slot: 70 of an item with a limit of 64 into an empty
            // inventory. The first try finds free slot 0, which takes 64; the count fell, so it
            // loops, and slot 1 takes 6. It returns true because 0 < 6. A given slot gets a single
            // try.
            int target = slot >= 0 ? slot : this.getSlotWithRemainingSpace(stack);
            if (target < 0) {
                target = this.getFreeSlot();
            }
            if (target < 0) {
                break;
            }
            this.addResource(target, stack);
        } while (slot < 0 && !stack.isEmpty() && stack.getCount() < before);
        return stack.getCount() < before;
    }

    private void addResource(int slot, ItemStack stack) {
        ItemStack existing = this.getItem(slot);
        // An empty slot takes up to the per-slot limit, split off the incoming stack. The same
        // item is topped up to its max, and a different item is left untouched.
        if (existing.isEmpty()) {
            this.setItem(slot, stack.split(Math.min(stack.getCount(), this.getMaxStackSize(stack))));
        } else if (ItemStack.isSameItemSameComponents(existing, stack)) {
            int amount = Math.min(stack.getCount(), this.getMaxStackSize(existing) - existing.getCount());
            if (amount > 0) {
                existing.grow(amount);
                stack.shrink(amount);
            }
        }
    }

    public int clearOrCountMatchingItems(Predicate<ItemStack> stackPredicate, int maxCount, Container inventory) {
        int i = 0;
        // A maxCount of 0 passes true to both calls. Whatever the player's own inventory handled
        // is taken off maxCount before the second container is searched.
        boolean flag = maxCount == 0;
        i += ContainerHelper.clearOrCountMatchingItems(this, stackPredicate, maxCount - i, flag);
        i += ContainerHelper.clearOrCountMatchingItems(inventory, stackPredicate, maxCount - i, flag);
        return i;
    }

    /** What a closed menu gives back: onto stacks of the same item, into free slots, and what does not fit drops. */
    public void placeItemBackInInventory(ItemStack stack) {
        while (!stack.isEmpty()) {
            // Each pass picks a slot with room, so add moves items and the loop progresses; with
            // no such slot and no free slot, the rest drops and the loop ends.
            int slot = this.getSlotWithRemainingSpace(stack);
            if (slot == -1) {
                slot = this.getFreeSlot();
            }
            if (slot == -1) {
                this.player.drop(stack, false);
                break;
            }
            this.add(slot, stack);
            // A copy of each changed slot is sent to a server player's client.
            if (this.player instanceof ServerPlayer serverPlayer) {
                // Container -2 is the player's inventory itself, whatever menu is open.
                serverPlayer.connection.send(new ClientboundContainerSetSlotPacket(-2, 0, slot, this.getItem(slot).copy()));
            }
        }
    }

    public void replaceWith(Inventory playerInventory) {
        for (int i = 0; i < this.getContainerSize(); i++) {
            this.setItem(i, playerInventory.getItem(i));
        }
        this.selected = playerInventory.selected;
    }

    public ListTag save(ListTag listTag) {
        return listTag;
    }

    public void load(ListTag listTag) {
    }

    @Override
    public int getContainerSize() {
        // 36 + 4 + 1 = 41 slots.
        return this.items.size() + this.armor.size() + this.offhand.size();
    }

    @Override
    public ItemStack getItem(int index) {
        // The index is walked down the compartments: 38 lands on armor index 2, and 41 or more
        // falls through to EMPTY.
        for (NonNullList<ItemStack> list : this.compartments) {
            if (index < list.size()) {
                return list.get(index);
            }
            index -= list.size();
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : this.compartments) {
            if (index < list.size()) {
                list.set(index, stack);
                return;
            }
            // An index of 41 or more matches no compartment, so nothing is set.
            index -= list.size();
        }
    }

    @Override
    public boolean isEmpty() {
        for (List<ItemStack> list : this.compartments) {
            for (ItemStack stack : list) {
                if (!stack.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack removeItem(int index, int count) {
        ItemStack stack = this.getItem(index);
        // split takes up to count from the slot's own stack and leaves the remainder, possibly
        // empty, in the slot.
        return stack.isEmpty() ? ItemStack.EMPTY : stack.split(count);
    }

    public void removeItem(ItemStack stack) {
        for (NonNullList<ItemStack> list : this.compartments) {
            for (int i = 0; i < list.size(); i++) {
                // The match is by identity, not by equal contents, and only the first match is
                // cleared.
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.EMPTY);
                    return;
                }
            }
        }
    }

    @Override
    public void setChanged() {
    }

    @Override
    public boolean stillValid(Player player) {
        // The argument is ignored; the inventory stays valid while its owner is not removed.
        return !this.player.isRemoved();
    }

    @Override
    public void clearContent() {
        for (List<ItemStack> list : this.compartments) {
            // NonNullList keeps its size here, resetting each slot to its default of EMPTY.
            list.clear();
        }
    }

    @Override
    public ItemStack removeItemNoUpdate(int index) {
        ItemStack stack = this.getItem(index);
        // Returns the stack that was in the slot and leaves the slot EMPTY.
        if (!stack.isEmpty()) {
            this.setItem(index, ItemStack.EMPTY);
        }
        return stack;
    }
}
