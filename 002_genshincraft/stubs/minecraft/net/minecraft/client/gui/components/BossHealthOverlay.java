// Stand-in for Minecraft's BossHealthOverlay: only the members this project's mixin shadows or targets. It holds no boss events.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Draws nothing. It keeps the game instance so that a mixin can shadow the field and target
 * render.
 */
public class BossHealthOverlay {
    private final Minecraft minecraft;

    public BossHealthOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(GuiGraphics guiGraphics) {
    }
}
