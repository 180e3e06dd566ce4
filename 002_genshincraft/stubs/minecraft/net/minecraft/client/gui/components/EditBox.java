// Stand-in for Minecraft's EditBox: only the members this project calls.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A text field whose getValue returns the stored value field; it can be added as a child and
 * receive events like any AbstractWidget.
 */
public class EditBox extends AbstractWidget {
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Draws nothing, so an EditBox added with addRenderableWidget takes part in event routing but
     * shows no text or frame.
     */
    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    /**
     * Adds nothing to the narration output.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
