/*
 * Sealed base for three artifact-related menus; by default a menu stays open for as long as its
 * player is alive, and a subclass may tighten that check.
 */
package net.galtevik.genshincraft.gui;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.jetbrains.annotations.Nullable;

public abstract sealed class ArtifactMenu extends AbstractContainerMenu permits ArtifactInventoryMenu, CraftingBenchMenu, ExtraInventoryMenu {
    protected ArtifactMenu(@Nullable MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }

    @Override
    public boolean stillValid(Player player) {
        return player.isAlive();
    }
}
