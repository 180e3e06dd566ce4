// Stand-in for NeoForge's RenderGuiLayerEvent: only the members this project calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Carries the id of the GUI layer being drawn. Of the constructor arguments, only the name is
 * kept, so listeners can tell layers apart but get no graphics, tick or layer from this event.
 */
public abstract class RenderGuiLayerEvent extends Event {
    private final ResourceLocation name;

    protected RenderGuiLayerEvent(GuiGraphics guiGraphics, DeltaTracker partialTick, ResourceLocation name, LayeredDraw.Layer layer) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    /**
     * Of the two classes here, only Pre implements ICancellableEvent, so only Pre can be cancelled
     * by a listener.
     */
    public static class Pre extends RenderGuiLayerEvent implements ICancellableEvent {
        public Pre(GuiGraphics guiGraphics, DeltaTracker partialTick, ResourceLocation name, LayeredDraw.Layer layer) {
            super(guiGraphics, partialTick, name, layer);
        }
    }
}
