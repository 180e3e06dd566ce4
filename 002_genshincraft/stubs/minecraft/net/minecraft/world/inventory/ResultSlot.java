// Stand-in for Minecraft's ResultSlot: taking the crafted item uses up the grid and leaves the
// recipe's remaining items (an empty bottle ...) in it.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Output slot of a crafting grid; nothing can be placed in it.
 */
public class ResultSlot extends Slot {
    private final CraftingContainer craftSlots;
    private final Player player;

    public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int xPosition, int yPosition) {
        super(container, slot, xPosition, yPosition);
        this.player = player;
        this.craftSlots = craftSlots;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }

    // The real slot trims the grid to its filled part first; the stand-in reads the whole grid.
    @Override
    public void onTake(Player player, ItemStack stack) {
        // The remainders are looked up before any cell is used up, so they belong to the items
        // that made the result.
        CraftingInput input = this.craftSlots.asCraftInput();
        NonNullList<ItemStack> remaining = player.level().getRecipeManager().getRemainingItemsFor(RecipeType.CRAFTING, input, player.level());
        for (int i = 0; i < input.size(); i++) {
            ItemStack current = this.craftSlots.getItem(i);
            ItemStack left = remaining.get(i);
            // Each filled cell loses exactly one item.
            if (!current.isEmpty()) {
                this.craftSlots.removeItem(i, 1);
                current = this.craftSlots.getItem(i);
            }
            if (!left.isEmpty()) {
                if (current.isEmpty()) {
                    this.craftSlots.setItem(i, left);
                } else if (ItemStack.isSameItemSameComponents(current, left)) {
                    left.grow(current.getCount());
                    this.craftSlots.setItem(i, left);
                } else if (!this.player.getInventory().add(left)) {
                    this.player.drop(left, false);
                }
            }
        }
    }
}
