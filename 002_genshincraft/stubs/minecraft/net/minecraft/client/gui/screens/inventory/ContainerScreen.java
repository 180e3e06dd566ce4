// Stand-in for Minecraft's ContainerScreen: the screen of a chest's menu (its rows over the
// player's inventory).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

/**
 * Draws a chest menu's screen. The constructor sizes the panel to the menu's row count, and
 * renderBg copies that much of the generic container texture to the screen's position.
 */
public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    private static final ResourceLocation CONTAINER_BACKGROUND = ResourceLocation.withDefaultNamespace("textures/gui/container/generic_54.png");

    public ContainerScreen(ChestMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Each row adds 18 pixels to a fixed 114: a three-row chest gives 114 + 54 = 168, and a
        // six-row one gives 222.
        this.imageHeight = 114 + menu.getRowCount() * 18;
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // The image comes from the texture's top-left corner and spans imageWidth by imageHeight.
        // The last two arguments give the texture's size.
        guiGraphics.blit(CONTAINER_BACKGROUND, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, 256, 256);
    }
}
