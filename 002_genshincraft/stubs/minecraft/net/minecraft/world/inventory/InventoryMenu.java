// Stand-in for Minecraft's InventoryMenu: only the members this project calls.
package net.minecraft.world.inventory;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;

public class InventoryMenu extends RecipeBookMenu<CraftingInput, CraftingRecipe> {
    public static final ResourceLocation BLOCK_ATLAS = ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
    private CraftingContainer craftSlots;

    public InventoryMenu(Inventory playerInventory, boolean active, final Player owner) {
        super(null, 0);
    }

    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public boolean stillValid(Player player) {
        return true;
    }

    public CraftingContainer getCraftSlots() {
        return this.craftSlots;
    }
}
