/*
 * Supplies the artifact inventory menu to the game's menu-opening flow. The title is a fixed
 * literal, and createMenu wraps the player's artifact inventory in an ArtifactInventoryMenu,
 * casting the player to ServerPlayer, which throws for any other player type.
 */
package net.galtevik.genshincraft.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

import org.jetbrains.annotations.NotNull;

public class ArtifactInventoryGuiProvider implements MenuProvider {
    @NotNull
    @Override
    public Component getDisplayName() {
        return Component.literal("artifact_inventory");
    }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
        return new ArtifactInventoryMenu(id, inventory, player.getArtifactInventory(), (ServerPlayer) player);
    }
}
