/*
 * Opens the artifact menu for a player, building it on the container returned by
 * player.getArtifacts() and naming it with the literal text "artifacts".
 */
package net.galtevik.genshincraft.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.NotNull;

public class ExtraInventoryGuiProvider implements MenuProvider {
    @Override
    public @NotNull Component getDisplayName() {
        return Component.literal("artifacts");
    }

    @Override
    public AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
        // Passes the player's own artifact container, so the five artifact slots read and write
        // that container directly.
        return new ExtraInventoryMenu(i, inventory, player.getArtifacts());
    }
}
