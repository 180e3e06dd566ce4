/*
 * Opens a crafting bench menu on a given page, building it on the server with a new 12-slot
 * container and sending the page number to the client.
 */
package net.galtevik.genshincraft.gui;

import net.galtevik.genshincraft.interfaces.IExtendMenuProvider;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;

import org.jetbrains.annotations.NotNull;

public class CraftingBenchGuiProvider implements MenuProvider, IExtendMenuProvider {
    private final ContainerLevelAccess access;
    private final int page;

    public CraftingBenchGuiProvider(ContainerLevelAccess access, int page) {
        this.access = access;
        this.page = page;
    }

    @Override
    public @NotNull Component getDisplayName() {
        // The name is a literal string, shown as it is rather than translated.
        return Component.literal("crafting_bench");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Each menu gets its own new container, so bench contents last only as long as that menu.
        return new CraftingBenchMenu(containerId, playerInventory, new SimpleContainer(12), access, page);
    }

    @Override
    public void writeData(RegistryFriendlyByteBuf buf) {
        // The page is written as one int, which matches the readInt in CraftingBenchMenu's buffer
        // constructor and its CODEC.
        buf.writeInt(page);
    }
}
