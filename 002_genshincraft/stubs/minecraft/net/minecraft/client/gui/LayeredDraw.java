// Stand-in for Minecraft's LayeredDraw: only the members this project (through NeoForge's GUI layer events) uses.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    public interface Layer {
        /**
         * Gui pairs each of these with a name in GuiLayerManager.NamedLayer and calls them in list
         * order.
         */
        void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
    }
}
