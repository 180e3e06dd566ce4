// Stand-in for NeoForge's RenderGuiEvent: only the members the stand-ins call (Jade draws its overlay on Post).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.bus.api.Event;

/**
 * Only the Post phase exists, and it cannot be cancelled.
 */
public abstract class RenderGuiEvent extends Event {
    private final GuiGraphics guiGraphics;

    protected RenderGuiEvent(GuiGraphics guiGraphics, DeltaTracker partialTick) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphics getGuiGraphics() {
        return this.guiGraphics;
    }

    /**
     * Posted after the GUI is drawn. Listeners draw on top of it through getGuiGraphics.
     */
    public static class Post extends RenderGuiEvent {
        public Post(GuiGraphics guiGraphics, DeltaTracker partialTick) {
            super(guiGraphics, partialTick);
        }
    }
}
