// Stand-in for Minecraft's ClientTextTooltip: only the members this project calls.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

/**
 * One tooltip line of text. Its width is the font's width of the text, its height is a fixed 10,
 * and renderText draws it at the given point with a shadow into the shared buffer.
 */
public class ClientTextTooltip implements ClientTooltipComponent {
    private final FormattedCharSequence text;

    public ClientTextTooltip(FormattedCharSequence text) {
        this.text = text;
    }

    @Override
    public int getWidth(Font font) {
        return font.width(this.text);
    }

    @Override
    public int getHeight() {
        return 10;
    }

    @Override
    public void renderText(Font font, int mouseX, int mouseY, Matrix4f matrix, MultiBufferSource.BufferSource bufferSource) {
        // The point given is the text's top-left corner. The text is drawn in the NORMAL display
        // mode, with no background color.
        font.drawInBatch(this.text, (float) mouseX, (float) mouseY, -1, true, matrix, bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
    }
}
