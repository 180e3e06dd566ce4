// Stand-in for Fabric API's HudRenderCallback: only the members the stand-ins call.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface HudRenderCallback {
    /** After the HUD's own layers are drawn. */
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class, listeners -> (drawContext, tickCounter) -> {
        // Every listener runs in registration order with the same graphics and delta tracker. One
        // that throws stops the listeners after it.
        for (HudRenderCallback event : listeners) {
            event.onHudRender(drawContext, tickCounter);
        }
    });

    void onHudRender(GuiGraphics drawContext, DeltaTracker tickCounter);
}
