// Stand-in for Minecraft's ClientTooltipComponent: only the members this project calls or overrides.
package net.minecraft.client.gui.screens.inventory.tooltip;

import launcher.game.Patches;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.neoforge.client.gui.ClientTooltipComponentManager;

import org.joml.Matrix4f;

public interface ClientTooltipComponent {
    static ClientTooltipComponent create(FormattedCharSequence text) {
        return new ClientTextTooltip(text);
    }

    // Vanilla's own tooltip images are not in the stand-in; the others come from the factories
    // registered with NeoForge (in a NeoForge start).
    static ClientTooltipComponent create(TooltipComponent visualTooltipComponent) {
        // Outside a NeoForge start no factory is asked. A null from the manager falls through to
        // the exception as well.
        ClientTooltipComponent component = Patches.neoForge ? ClientTooltipComponentManager.createClientTooltipComponent(visualTooltipComponent) : null;
        if (component != null) {
            return component;
        }
        // Any component without a registered factory fails here, not at render time.
        throw new IllegalArgumentException("Unknown TooltipComponent");
    }

    int getHeight();

    int getWidth(Font font);

    /**
     * Both passes draw nothing by default, so a component overrides only the one it uses.
     */
    default void renderText(Font font, int mouseX, int mouseY, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
    }

    default void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
    }
}
