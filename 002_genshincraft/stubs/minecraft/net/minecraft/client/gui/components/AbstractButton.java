// Stand-in for Minecraft's AbstractButton: only the members this project calls or overrides.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * A widget that runs onPress on a left click landing on it while it is active and visible, and
 * draws a sprite with a centred label.
 */
public abstract class AbstractButton extends AbstractWidget {
    private static final WidgetSprites SPRITES = new WidgetSprites(ResourceLocation.withDefaultNamespace("widget/button"), ResourceLocation.withDefaultNamespace("widget/button_disabled"), ResourceLocation.withDefaultNamespace("widget/button_highlighted"));

    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress();

    // The sprite, then the label centred on it: white, or grey while inactive.
    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The sprite is picked from the active flag and from whether the button is hovered or
        // focused, and is stretched to the widget's bounds.
        guiGraphics.blitSprite(SPRITES.get(this.active, this.isHoveredOrFocused()), this.getX(), this.getY(), this.getWidth(), this.getHeight());
        Font font = Minecraft.getInstance().font;
        // Packs alpha into the top byte, rounded up: alpha 1.0 gives 255, so an active button
        // draws with 0xFFFFFFFF, while alpha 0.5 gives 128.
        int color = (this.active ? 0xFFFFFF : 0xA0A0A0) | Mth.ceil(this.alpha * 255.0F) << 24;
        // Centres the label horizontally by halving both widths, and vertically for 8-tall text: a
        // height of 20 puts the text 6 below the top.
        guiGraphics.drawString(font, this.getMessage(), this.getX() + this.getWidth() / 2 - font.width(this.getMessage()) / 2, this.getY() + (this.getHeight() - 8) / 2, color, true);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Reached from AbstractWidget.mouseClicked, after the click sound has played.
        this.onPress();
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
