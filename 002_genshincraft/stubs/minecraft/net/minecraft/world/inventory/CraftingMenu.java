// Stand-in for Minecraft's CraftingMenu: only its grid update, which the player's own menu shares.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

public class CraftingMenu {
    /** On the server: the recipe the grid matches puts its result in the result slot, and the client is told. */
    protected static void slotChangedCraftingGrid(AbstractContainerMenu menu, Level level, Player player, CraftingContainer craftSlots, ResultContainer resultSlots) {
        // The client does nothing here. Its result slot changes only through the server's packet.
        if (!level.isClientSide && player instanceof ServerPlayer serverPlayer) {
            CraftingInput input = craftSlots.asCraftInput();
            ItemStack result = ItemStack.EMPTY;
            // No matching recipe leaves the result EMPTY, which clears any earlier result.
            Optional<RecipeHolder<CraftingRecipe>> recipe = level.getServer().getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level);
            if (recipe.isPresent()) {
                result = recipe.get().value().assemble(input, level.registryAccess());
            }
            resultSlots.setItem(0, result);
            // Keeps the server's record of the client's slot 0 in step with the packet below.
            menu.setRemoteSlot(0, result);
            // A player without a connection still gets the result slot set, but no packet is sent.
            if (serverPlayer.connection != null) {
                serverPlayer.connection.send(new ClientboundContainerSetSlotPacket(menu.containerId, menu.incrementStateId(), 0, result));
            }
        }
    }
}
