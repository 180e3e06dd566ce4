// Stand-in for NeoForge's GuiLayerManager: only the members this project calls.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;

public class GuiLayerManager {
    /**
     * The name is what ordering and duplicate checks compare.
     */
    public record NamedLayer(ResourceLocation name, LayeredDraw.Layer layer) {
    }
}
