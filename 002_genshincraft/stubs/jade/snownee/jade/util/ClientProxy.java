// Stand-in for Jade's ClientProxy: only the members this project's ClientProxyMixin targets, and Jade's hook for its overlay.
package snownee.jade.util;

import launcher.game.Patches;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.renderer.Rect2i;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import snownee.jade.overlay.OverlayRenderer;

public final class ClientProxy {
    // Jade's client start: its overlay is drawn after the HUD (its NeoForge build on NeoForge's
    // RenderGuiEvent.Post, its Fabric build on Fabric API's HudRenderCallback).
    public static void init() {
        // Only one of the two hooks is registered, chosen by Patches.neoForge, so the overlay is
        // hooked once per call.
        if (Patches.neoForge) {
            NeoForge.EVENT_BUS.addListener(RenderGuiEvent.Post.class, event -> OverlayRenderer.renderOverlay(event.getGuiGraphics()));
        } else {
            HudRenderCallback.EVENT.register((guiGraphics, deltaTracker) -> OverlayRenderer.renderOverlay(guiGraphics));
        }
    }

    /**
     * Callers must handle null; OverlayRenderer then starts at y 0.
     */
    public static Rect2i getBossBarRect() {
        // The real area is measured from the boss bars on screen; null means none.
        return null;
    }
}
