// Stand-in for Minecraft's InventoryMenu: the player's own inventory as a menu, with vanilla's slots (0 crafting result, 1-4 crafting grid, 5-8 armour, 9-35 main inventory, 36-44 hotbar, 45 offhand). The 2x2 grid crafts by the data packs' crafting recipes.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;

/**
 * Builds the player's own inventory menu in the slot order the constants describe, over a 2x2
 * crafting grid and a result container that this menu owns. slotsChanged hands the grid and result
 * to CraftingMenu's shared update, using the owner's level. quickMoveStack routes each shift-click
 * by which index range the clicked slot falls in. When the menu closes, removed empties the result
 * and returns the grid's items.
 */
public class InventoryMenu extends RecipeBookMenu<CraftingInput, CraftingRecipe> {
    public static final int CONTAINER_ID = 0;
    public static final int RESULT_SLOT = 0;
    public static final int CRAFT_SLOT_START = 1;
    /**
     * Every END constant is an exclusive bound, so each range's END equals the next range's START
     * and the checks use <.
     */
    public static final int CRAFT_SLOT_END = 5;
    public static final int ARMOR_SLOT_START = 5;
    public static final int ARMOR_SLOT_END = 9;
    public static final int INV_SLOT_START = 9;
    public static final int INV_SLOT_END = 36;
    public static final int USE_ROW_SLOT_START = 36;
    public static final int USE_ROW_SLOT_END = 45;
    /**
     * The offhand slot is the last one, so SHIELD_SLOT + 1, which is 46, ends every inventory-side
     * range.
     */
    public static final int SHIELD_SLOT = 45;
    public static final ResourceLocation BLOCK_ATLAS = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
    /**
     * This order matches menu slots 5-8. quickMoveStack maps back with 8 - worn.getIndex(): HEAD
     * has armour index 3, which gives 8 - 3 = 5.
     */
    private static final EquipmentSlot[] SLOT_IDS = new EquipmentSlot[]{EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final ResultContainer resultSlots = new ResultContainer();
    private final Player owner;

    public InventoryMenu(Inventory playerInventory, boolean active, final Player owner) {
        super(null, CONTAINER_ID);
        this.owner = owner;
        // The result slot is added first so that it lands at RESULT_SLOT, index 0.
        this.addSlot(new ResultSlot(playerInventory.player, this.craftSlots, this.resultSlots, 0, 154, 28));
        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 2; column++) {
                // Grid index is column + row * 2, which fills menu slots 1-4.
                this.addSlot(new Slot(this.craftSlots, column + row * 2, 98 + column * 18, 18 + row * 18));
            }
        }
        // Head first: inventory index 39 is the head, 36 the feet.
        for (int i = 0; i < 4; i++) {
            EquipmentSlot slot = SLOT_IDS[i];
            this.addSlot(new ArmorSlot(playerInventory, owner, slot, 39 - i, 8, 8 + i * 18));
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Inventory index column + (row + 1) * 9 gives 9-35, so these menu indices equal
                // their inventory indices.
                this.addSlot(new Slot(playerInventory, column + (row + 1) * 9, 8 + column * 18, 84 + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            // Hotbar inventory indices 0-8 become menu slots 36-44.
            this.addSlot(new Slot(playerInventory, column, 8 + column * 18, 142));
        }
        // Inventory index 40 is the offhand, shown as menu slot 45.
        this.addSlot(new Slot(playerInventory, 40, 77, 62));
    }

    /** The grid changed: the server works out the new result. */
    @Override
    public void slotsChanged(Container container) {
        CraftingMenu.slotChangedCraftingGrid(this, this.owner.level(), this.owner, this.craftSlots, this.resultSlots);
    }

    /**
     * Shift-click: the result and the grid and armour go to the inventory; from the inventory, what is
     * worn goes to its empty armour or offhand slot, else the main inventory and the hotbar trade.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack moved = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return moved;
        }
        ItemStack stack = slot.getItem();
        moved = stack.copy();
        // The equipment slot is read from the copy before any move shrinks the stack.
        EquipmentSlot worn = player.getEquipmentSlotForItem(moved);
        if (index == RESULT_SLOT) {
            // The result is sent to slots 9-45 with reverse set, so filling starts at slot 45 and
            // runs downward.
            if (!this.moveItemStackTo(stack, INV_SLOT_START, SHIELD_SLOT + 1, true)) {
                return ItemStack.EMPTY;
            }
            slot.onQuickCraft(stack, moved);
        } else if (index >= CRAFT_SLOT_START && index < CRAFT_SLOT_END || index >= ARMOR_SLOT_START && index < ARMOR_SLOT_END) {
            // Grid and armour items go to the first free places in slots 9-45.
            if (!this.moveItemStackTo(stack, INV_SLOT_START, SHIELD_SLOT + 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (worn.getType() == EquipmentSlot.Type.HUMANOID_ARMOR && !this.slots.get(8 - worn.getIndex()).hasItem()) {
            int armor = 8 - worn.getIndex();
            if (!this.moveItemStackTo(stack, armor, armor + 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (worn == EquipmentSlot.OFFHAND && !this.slots.get(SHIELD_SLOT).hasItem()) {
            if (!this.moveItemStackTo(stack, SHIELD_SLOT, SHIELD_SLOT + 1, false)) {
                return ItemStack.EMPTY;
            }
        } else if (index >= INV_SLOT_START && index < INV_SLOT_END) {
            if (!this.moveItemStackTo(stack, USE_ROW_SLOT_START, USE_ROW_SLOT_END, false)) {
                return ItemStack.EMPTY;
            }
        } else if (index >= USE_ROW_SLOT_START && index < USE_ROW_SLOT_END) {
            if (!this.moveItemStackTo(stack, INV_SLOT_START, INV_SLOT_END, false)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, INV_SLOT_START, USE_ROW_SLOT_END, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY, moved);
        } else {
            slot.setChanged();
        }
        // An unchanged count means nothing moved, and EMPTY is returned.
        if (stack.getCount() == moved.getCount()) {
            return ItemStack.EMPTY;
        }
        slot.onTake(player, stack);
        if (index == RESULT_SLOT) {
            // Whatever part of a crafted result is still in the slot is dropped by the player.
            player.drop(stack, false);
        }
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        // The player's own inventory stays valid for as long as it is open.
        return true;
    }

    /** Closing the inventory gives back what lies in the crafting grid. */
    @Override
    public void removed(Player player) {
        super.removed(player);
        this.resultSlots.clearContent();
        // The result is cleared on both sides, but only the server hands the grid's items back to
        // the player.
        if (!player.level().isClientSide) {
            this.clearContainer(player, this.craftSlots);
        }
    }

    public CraftingContainer getCraftSlots() {
        return this.craftSlots;
    }
}
