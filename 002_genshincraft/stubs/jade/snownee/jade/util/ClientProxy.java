// Stand-in for Jade's ClientProxy: only the members this project's ClientProxyMixin targets, and Jade's hook for its overlay.
package snownee.jade.util;

import net.minecraft.client.renderer.Rect2i;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

import snownee.jade.overlay.OverlayRenderer;

public final class ClientProxy {
    // Jade's client start: its overlay is drawn after the HUD.
    public static void init() {
        NeoForge.EVENT_BUS.addListener(RenderGuiEvent.Post.class, event -> OverlayRenderer.renderOverlay(event.getGuiGraphics()));
    }

    public static Rect2i getBossBarRect() {
        // The real area is measured from the boss bars on screen; null means none.
        return null;
    }
}
