// Stand-in for Minecraft's Slot: only the members this project and the stand-in's menus call; a place in a menu that shows one slot of a container.
package net.minecraft.world.inventory;

import com.mojang.datafixers.util.Pair;
import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * slot is the container index read and written; index is a separate public field this class never
 * sets.
 */
public class Slot {
    private final int slot;
    public final Container container;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    /** A result taken by shift-click: the slot learns how many were made. */
    public void onQuickCraft(ItemStack oldStack, ItemStack newStack) {
        // Example: 1 before and 4 after means 3 made; nothing is called when the count did not
        // grow.
        int made = newStack.getCount() - oldStack.getCount();
        if (made > 0) {
            this.onQuickCraft(newStack, made);
        }
    }

    /**
     * Does nothing here; a slot that tracks crafting overrides it.
     */
    protected void onQuickCraft(ItemStack stack, int amount) {
    }

    protected void onSwapCraft(int numItemsCrafted) {
    }

    public void onTake(Player player, ItemStack stack) {
        this.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public ItemStack getItem() {
        return this.container.getItem(this.slot);
    }

    public boolean hasItem() {
        return !this.getItem().isEmpty();
    }

    public void setByPlayer(ItemStack stack) {
        this.setByPlayer(stack, this.getItem());
    }

    public void setByPlayer(ItemStack newStack, ItemStack oldStack) {
        this.set(newStack);
    }

    public void set(ItemStack stack) {
        this.container.setItem(this.slot, stack);
        this.setChanged();
    }

    public void setChanged() {
        this.container.setChanged();
    }

    public int getMaxStackSize() {
        return this.container.getMaxStackSize();
    }

    /**
     * The lower of the container's limit and the item's own.
     */
    public int getMaxStackSize(ItemStack stack) {
        return Math.min(this.getMaxStackSize(), stack.getMaxStackSize());
    }

    @Nullable
    public Pair<ResourceLocation, ResourceLocation> getNoItemIcon() {
        return null;
    }

    public ItemStack remove(int amount) {
        return this.container.removeItem(this.slot, amount);
    }

    public boolean mayPickup(Player player) {
        return true;
    }

    public boolean isActive() {
        return true;
    }

    /** Taking up to count items, at most decrement of them, if the player may; the slot learns nothing of the take. */
    public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
        if (!this.mayPickup(player)) {
            return Optional.empty();
        }
        // A slot the player may not put its own item back into gives only whole stacks.
        if (!this.allowModification(player) && decrement < this.getItem().getCount()) {
            return Optional.empty();
        }
        // Example: count 64 with decrement 1 takes a single item.
        ItemStack taken = this.remove(Math.min(count, decrement));
        if (taken.isEmpty()) {
            return Optional.empty();
        }
        // When the take empties the slot, setByPlayer gets the empty stack along with what was
        // taken, so an override sees the change.
        if (this.getItem().isEmpty()) {
            this.setByPlayer(ItemStack.EMPTY, taken);
        }
        return Optional.of(taken);
    }

    public ItemStack safeTake(int count, int decrement, Player player) {
        Optional<ItemStack> taken = this.tryRemove(count, decrement, player);
        // onTake runs only after a take that got something.
        taken.ifPresent(stack -> this.onTake(player, stack));
        return taken.orElse(ItemStack.EMPTY);
    }

    /** Puts up to increment items of the stack into the slot, as far as they fit; returns what is left of the stack. */
    public ItemStack safeInsert(ItemStack stack, int increment) {
        if (stack.isEmpty() || !this.mayPlace(stack)) {
            return stack;
        }
        ItemStack current = this.getItem();
        // Example: increment 64, a stack of 10 and a slot holding 60 of a 64 limit place 4 and
        // return 6.
        int amount = Math.min(Math.min(increment, stack.getCount()), this.getMaxStackSize(stack) - current.getCount());
        if (amount <= 0) {
            return stack;
        }
        if (current.isEmpty()) {
            this.setByPlayer(stack.split(amount));
        } else if (ItemStack.isSameItemSameComponents(current, stack)) {
            stack.shrink(amount);
            current.grow(amount);
            this.setByPlayer(current);
        }
        return stack;
    }

    public boolean allowModification(Player player) {
        // Both taking the current item and putting it back must be allowed.
        return this.mayPickup(player) && this.mayPlace(this.getItem());
    }

    public int getContainerSlot() {
        return this.slot;
    }
}
