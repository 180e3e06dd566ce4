// Stand-in for Minecraft's ChestMenu: a chest's rows of nine slots over the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Builds a menu whose first rows × 9 slots map the chest container, followed by the player's 27
 * main-inventory slots and then the 9 hotbar slots, each placed at pixel positions for the screen.
 * quickMoveStack depends on this order to decide which side a clicked index is on. stillValid
 * defers to the chest container.
 */
public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int containerRows;

    private ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, int rows) {
        // The client's copy gets an empty container with nine slots per row, for example 27 for
        // three rows.
        this(type, containerId, playerInventory, new SimpleContainer(9 * rows), rows);
    }

    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        super(type, containerId);
        this.container = container;
        this.containerRows = rows;
        // The player rows shift by 18 pixels per chest row above or below four; with three rows
        // the offset is -18, so the inventory starts at y 85 and the hotbar sits at y 143.
        int offset = (rows - 4) * 18;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 9; column++) {
                // Chest slot indices run row by row, so row 2, column 4 maps to container index
                // 22.
                this.addSlot(new Slot(container, column + row * 9, 8 + column * 18, 18 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // The +9 skips the hotbar, which occupies player-inventory indices 0-8, so these
                // rows map to indices 9-35.
                this.addSlot(new Slot(playerInventory, column + row * 9 + 9, 8 + column * 18, 103 + row * 18 + offset));
            }
        }
        for (int column = 0; column < 9; column++) {
            // The hotbar is added last, so its menu slots are the final nine in the list.
            this.addSlot(new Slot(playerInventory, column, 8 + column * 18, 161 + offset));
        }
    }

    /** The client's copy, on a container of its own that the server fills. */
    public static ChestMenu threeRows(int containerId, Inventory playerInventory) {
        return new ChestMenu(MenuType.GENERIC_9x3, containerId, playerInventory, 3);
    }

    public static ChestMenu threeRows(int containerId, Inventory playerInventory, Container container) {
        return new ChestMenu(MenuType.GENERIC_9x3, containerId, playerInventory, container, 3);
    }

    public int getRowCount() {
        return this.containerRows;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    // A shift click moves a stack from the chest to the inventory (filled from its end) or back.
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack moved = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            moved = stack.copy();
            // Menu indices below this count are chest slots, for example 0-26 with three rows.
            int chestSlots = this.containerRows * 9;
            // From the chest, the stack goes into the player slots with reverse set, so filling
            // starts at the last hotbar slot. From the player side, it goes into the chest from
            // its first slot. If nothing could be moved, the method returns EMPTY.
            if (index < chestSlots ? !this.moveItemStackTo(stack, chestSlots, this.slots.size(), true) : !this.moveItemStackTo(stack, 0, chestSlots, false)) {
                return ItemStack.EMPTY;
            }
            // The slot's own stack shrinks as it is moved; if all of it went, the slot is emptied,
            // otherwise it is only marked changed.
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        // This is the copy taken before the move, so it holds what the slot had at the start.
        return moved;
    }
}
