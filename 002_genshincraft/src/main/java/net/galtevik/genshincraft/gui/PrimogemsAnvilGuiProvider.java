/*
 * Opens a primogems anvil menu built on a fresh four-slot container and the world access given at
 * construction, with an empty display name.
 */
package net.galtevik.genshincraft.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;

import org.jetbrains.annotations.NotNull;

public class PrimogemsAnvilGuiProvider implements MenuProvider {
    /**
     * Passed unchanged to each menu it creates, so the menu can reach the world position it was
     * opened at.
     */
    private final ContainerLevelAccess access;

    public PrimogemsAnvilGuiProvider(ContainerLevelAccess access) {
        this.access = access;
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.empty();
    }

    @Override
    public AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
        // Each call gets a new empty four-slot container, so no items are shared between separate
        // openings.
        return new PrimogemsAnvilMenu(i, inventory, new SimpleContainer(4), access);
    }
}
