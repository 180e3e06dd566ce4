// Stand-in for Minecraft's Renderable: only the members this project calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Called on every frame with the mouse position and the partial tick, the fraction of the way
 * between game ticks.
 */
public interface Renderable {
    void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);
}
