/*
 * Container menu for the primogems anvil block: four input slots feed a transmute recipe lookup,
 * and one read-only output slot shows the assembled result. Any change to an input slot calls
 * update, which on the server scans the TRANSMUTE recipes, stores the first match and puts its
 * result in the output, or empties the output when nothing matches. Taking the output calls take,
 * which has the stored recipe reduce the inputs for the server player and then recomputes. Slot
 * indices follow the order of addSlot: 0–3 inputs, 4 output, 5–31 main inventory, 32–40 hotbar,
 * and quickMoveStack and move depend on that layout.
 */
package net.galtevik.genshincraft.gui;

import java.util.List;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.galtevik.genshincraft.recipe.GenshinRecipes;
import net.galtevik.genshincraft.recipe.TransmuteInput;
import net.galtevik.genshincraft.recipe.TransmuteRecipe;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.NotNull;

public class PrimogemsAnvilMenu extends AbstractContainerMenu {

    /**
     * Every constructor passes this to super, so it must hold the registered menu type before any
     * menu is built.
     */
    public static MenuType<PrimogemsAnvilMenu> Type;

    private final Container inventory;
    private final Container output;
    private final ContainerLevelAccess access;
    /**
     * Set by update on a match and read by take; null until the first match.
     */
    private RecipeHolder<TransmuteRecipe> recipe;

    /**
     * Client-side constructor: the inputs get a fresh local container and
     * ContainerLevelAccess.NULL, so update's execute does nothing and the output shows only what
     * the server syncs.
     */
    public PrimogemsAnvilMenu(int pContainerId, Inventory pPlayerInventory) {
        this(pContainerId, pPlayerInventory, new SimpleContainer(4), ContainerLevelAccess.NULL);
    }

    /**
     * Same as the two-argument form; the buffer is not read.
     */
    public PrimogemsAnvilMenu(int pContainerId, Inventory pPlayerInventory, RegistryFriendlyByteBuf buf) {
        this(pContainerId, pPlayerInventory, new SimpleContainer(4), ContainerLevelAccess.NULL);
    }

    public PrimogemsAnvilMenu(int pContainerId, Inventory pPlayerInventory, Container inventory, ContainerLevelAccess access) {
        super(Type, pContainerId);
        // The output belongs to this menu alone and is only a preview; removed returns just the
        // input container to the player.
        output = new SimpleContainer(1);
        this.access = access;
        this.inventory = inventory;

        // InputSlot is used so that every change to an input calls update; this order fixes menu
        // indices 0 to 3.
        addSlot(new InputSlot(inventory, 0, 31, 39));
        addSlot(new InputSlot(inventory, 1, 80, 21));
        addSlot(new InputSlot(inventory, 2, 80, 39));
        addSlot(new InputSlot(inventory, 3, 80, 57));

        // Index 4: mayPlace returning false stops players from inserting into the result, and
        // onTake consumes the inputs.
        addSlot(new Slot(output, 0, 138, 39) {
            @Override
            public boolean mayPlace(@NotNull ItemStack pStack) {
                return false;
            }

            @Override
            public void onTake(@NotNull Player pPlayer, @NotNull ItemStack pStack) {
                take(pPlayer);
            }
        });

        // Main rows map to player inventory indices 9–35 (j + (i + 1) * 9, so row 0 column 0 is 9)
        // at menu indices 5–31; the hotbar, inventory 0–8, follows at 32–40.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.addSlot(new Slot(pPlayerInventory, j + (i + 1) * 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (int k = 0; k < 9; k++) {
            this.addSlot(new Slot(pPlayerInventory, k, 8 + k * 18, 142));
        }
    }

    /**
     * Only the server consumes inputs; on the client the player is not a ServerPlayer, so nothing
     * is reduced. The cast needs the input container to be a SimpleContainer.
     */
    private void take(Player player) {
        if (recipe != null && player instanceof ServerPlayer serverPlayer) {
            recipe.value().reduce(new TransmuteInput(((SimpleContainer) inventory).getItems()), serverPlayer);
            update();
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void update() {
        // execute runs the lambda only with a real level and position, so with
        // ContainerLevelAccess.NULL no recipe is looked up.
        access.execute((level, pos) -> {
            MinecraftServer server = level.getServer();
            if (server != null) {
                List<RecipeHolder<TransmuteRecipe>> list = server.getRecipeManager().getAllRecipesFor(GenshinRecipes.TRANSMUTE);
                TransmuteInput input = new TransmuteInput(((SimpleContainer) inventory).getItems());
                // The first matching recipe in the manager's list wins; later matches are ignored.
                for (var holder : list) {
                    if (holder.value().matches(input, level)) {
                        recipe = holder;
                        output.setItem(0, holder.value().assemble(input, level.registryAccess()));
                        return;
                    }
                }
                output.setItem(0, ItemStack.EMPTY);
            }
        });
    }

    // Tries the hotbar first while it has an empty slot, then the main inventory
    private boolean move(@NotNull ItemStack stack) {
        // The loop only decides whether to try the hotbar (the last 9 indices); moveItemStackTo
        // returns true once part of the stack moved. If nothing landed there, the stack falls back
        // to indices 5 up to the hotbar, the main inventory.
        for (int i = slots.size() - 9; i < slots.size(); i++) {
            if (slots.get(i).getItem().isEmpty()) {
                if (moveItemStackTo(stack, slots.size() - 9, slots.size(), false)) {
                    return true;
                }
            }
        }
        return moveItemStackTo(stack, 5, slots.size() - 9, false);
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player pPlayer, int pIndex) {
        // Shift-click: slots below index 5 (inputs and output) send items to the player through
        // move; player slots send items to inputs 0–3, since end index 4 is exclusive. The
        // pre-move copy is returned so the caller repeats; EMPTY stops it.
        ItemStack itemstack = ItemStack.EMPTY;
        Slot pSlot = slots.get(pIndex);
        if (pSlot.hasItem()) {
            ItemStack itemstack1 = pSlot.getItem();
            itemstack = itemstack1.copy();
            if (pIndex < 5) {
                if (!move(itemstack1)) {
                    return ItemStack.EMPTY;
                }
            } else if (!moveItemStackTo(itemstack1, 0, 4, false)) {
                return ItemStack.EMPTY;
            }
            if (itemstack1.isEmpty()) {
                pSlot.setByPlayer(ItemStack.EMPTY);
            } else {
                pSlot.setChanged();
            }
            // Nothing moved, so EMPTY ends the shift-click loop.
            if (itemstack.getCount() == itemstack1.getCount()) {
                return ItemStack.EMPTY;
            }
            // For the output slot this reaches take and consumes the recipe inputs.
            pSlot.onTake(pPlayer, itemstack);
        }
        return itemstack;
    }

    @Override
    public void removed(@NotNull Player pPlayer) {
        super.removed(pPlayer);
        // Gives the input items back to the player on close; with NULL access on the client
        // nothing happens.
        access.execute((level, pos) -> clearContainer(pPlayer, inventory));
    }

    @Override
    public boolean stillValid(@NotNull Player pPlayer) {
        // With NULL access evaluate gives the default true, so client menus stay open; on the
        // server the block must still be a primogems anvil within 4 blocks' reach.
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(GenshinBlocks.primogems_anvil) && pPlayer.canInteractWithBlock(pos, 4.0), true);
    }

    /**
     * Input slot that recomputes the output after every change to its contents.
     */
    private class InputSlot extends Slot {

        public InputSlot(Container pContainer, int pSlot, int pX, int pY) {
            super(pContainer, pSlot, pX, pY);
        }

        @Override
        public void setChanged() {
            super.setChanged();
            update();
        }
    }
}
