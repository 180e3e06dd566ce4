/*
 * Integer slider from min to max, 18 pixels tall: a 4-pixel track with a handle near the top, and
 * minus and plus buttons in the bottom corners around the current value. Clicking the track jumps
 * to the value under the mouse, dragging follows it, and the corner buttons step by one; every
 * path clamps to the range. An earlier slider can be passed in to carry its value over, clamped to
 * the new range.
 */
package net.galtevik.genshincraft.gui;

import net.galtevik.genshincraft.render.Fonts;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class SliderWidget extends AbstractWidget {

    private final int min, max;
    /**
     * True when min equals max; the handle is then drawn at the right end and the division by max
     * - min is skipped.
     */
    private final boolean fixed;
    private int value;
    private final Component add = Component.literal("+").withStyle(Fonts.uniform), sub = Component.literal("-").withStyle(Fonts.uniform);

    public SliderWidget(int x, int y, int width, int min, int max, SliderWidget supple) {
        super(x, y, width, 18, Component.empty());
        this.min = min;
        this.max = max;
        this.fixed = max == min;
        value = min;
        if (supple != null) {
            // Example: a carried value of 12 in range 0–10 becomes 10.
            value = Mth.clamp(supple.value, min, max);
        }
    }

    /**
     * Track hit box: 4 pixels high, from y+5 to y+9, inset 3 pixels on each side.
     */
    private boolean sliderHover(double mouseX, double mouseY) {
        int x = getX(), y = getY();
        return x + 3 <= mouseX && mouseY >= y + 5 && mouseX < x + width - 3 && mouseY < y + 9;
    }

    @Override
    protected void renderWidget(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY();
        Font font = Minecraft.getInstance().font;
        graphics.fill(x, y + 12, x + 6, y + 18, 0x7f333333);
        graphics.fill(x + width - 6, y + 12, x + width, y + 18, 0x7f333333);
        graphics.fill(x + 3, y + 5, x + width - 3, y + 9, 0x7f333333);
        graphics.drawString(font, sub, x + 2, y + 10, -1, true);
        graphics.drawString(font, add, x + width - 5, y + 10, -1, true);
        MutableComponent component = Component.literal(Integer.toString(value)).withStyle(Fonts.uniform);
        graphics.drawString(font, component, x + width / 2 - font.width(component) / 2, y + 10, -1, true);
        // Handle x is linear in value with integer division: width 106, range 0–10 and value 5
        // give x + 3 + 5 * 100 / 10 = x + 53.
        int l = fixed ? x + width - 3 : x + 3 + (value - min) * (width - 6) / (max - min);
        graphics.fill(x + 3, y + 5, l, y + 9, sliderHover(mouseX, mouseY) ? 0xcf555555 : 0xff333333);
        graphics.fill(l, y + 4, l + 3, y + 10, 0xffaaaaaa);
        if (isHovered && mouseY >= y + 12) {
            if (mouseX < x + 6) graphics.fillGradient(RenderType.guiOverlay(), x, y + 12, x + 6, y + 18, 0x30ffffff, 0x80ffffff, 0);
            if (mouseX >= x + width - 6) graphics.fillGradient(RenderType.guiOverlay(), x + width - 6, y + 12, x + width, y + 18, 0x30ffffff, 0x80ffffff, 0);
        }
    }

    @Override
    protected boolean clicked(double mouseX, double mouseY) {
        int x = getX(), y = getY();
        // Only the track and the two 6x6 corner buttons take clicks; the number between them does
        // not.
        return super.clicked(mouseX, mouseY) && (sliderHover(mouseX, mouseY) || (mouseY >= y + 12 && (mouseX < x + 6 || mouseX >= x + width - 6)));
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        if (sliderHover(mouseX, mouseY)) {
            // Maps the mouse back to a value, truncating: width 106, range 0–10 and mouseX at x+50
            // give 47 * 10 / 100 = 4.7, so 4.
            value = Mth.clamp((int) ((mouseX - getX() - 3) * (max - min) / (width - 6)) + min, min, max);
        } else {
            int x = getX();
            if (mouseY >= getY() + 12) {
                // With a width of at least 12 the two buttons don't overlap, so at most one step
                // applies.
                if (mouseX < x + 6) value = Mth.clamp(value - 1, min, max);
                if (mouseX >= x + width - 6) value = Mth.clamp(value + 1, min, max);
            }
        }
    }

    @Override
    protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) {
        int x = getX(), y = getY();
        // The drag box runs from y+4 to y+10, one pixel taller each way than sliderHover, matching
        // the handle's height.
        if (x + 3 <= mouseX && mouseY >= y + 4 && mouseX < x + width - 3 && mouseY < y + 10) {
            value = Mth.clamp((int) ((mouseX - getX() - 3) * (max - min) / (width - 6)) + min, min, max);
        }
    }

    @Override
    protected void updateWidgetNarration(@NotNull NarrationElementOutput output) {

    }

    /**
     * Always within min to max, since every assignment is clamped.
     */
    public int getValue() {
        return value;
    }
}
