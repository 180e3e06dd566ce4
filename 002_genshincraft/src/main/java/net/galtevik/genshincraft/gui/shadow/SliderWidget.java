/*
 * An integer slider from min to max, 18 pixels tall: a 4-pixel track at top+5, the value centred
 * below it, and 6x6 "-" and "+" pads in the bottom corners. A click on the track sets the value in
 * proportion to its position, a click on a pad steps it by one, and a drag over a slightly taller
 * band also sets it. Every result is clamped with class_3532.method_15340 and read back through
 * getValue.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.render.shadow.Fonts;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_6382;

public class SliderWidget extends class_339 {

    private final int min;
    private final int max;
    private final boolean fixed;
    private int value;
    private final class_2561 add = class_2561.method_43470("+").method_27696(Fonts.uniform);
    private final class_2561 sub = class_2561.method_43470("-").method_27696(Fonts.uniform);

    public SliderWidget(int x, int y, int width, int min, int max, SliderWidget previous) {
        super(x, y, width, 18, class_2561.method_43473());
        this.min = min;
        this.max = max;
        // With min equal to max, drawing pins the handle to the right end instead of dividing by
        // max - min, which is zero.
        this.fixed = max == min;
        value = min;
        // Carries the old value into the new range. Example: a previous value of 7 with range 1..5
        // becomes 5.
        if (previous != null) value = class_3532.method_15340(previous.value, min, max);
    }

    /**
     * The track hit area is inset 3 pixels on each side and spans y from top+5 up to, but not
     * including, top+9.
     */
    private boolean sliderHover(double mouseX, double mouseY) {
        int left = this.method_46426();
        int top = this.method_46427();
        return left + 3 <= mouseX && mouseY >= top + 5 && mouseX < left + field_22758 - 3 && mouseY < top + 9;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        int left = this.method_46426();
        int top = this.method_46427();
        class_327 font = class_310.method_1551().field_1772;
        graphics.method_25294(left, top + 12, left + 6, top + 18, 2134061875);
        graphics.method_25294(left + field_22758 - 6, top + 12, left + field_22758, top + 18, 2134061875);
        graphics.method_25294(left + 3, top + 5, left + field_22758 - 3, top + 9, 2134061875);
        graphics.method_51439(font, sub, left + 2, top + 10, -1, true);
        graphics.method_51439(font, add, left + field_22758 - 5, top + 10, -1, true);
        class_5250 text = class_2561.method_43470(Integer.toString(value)).method_27696(Fonts.uniform);
        graphics.method_51439(font, text, left + field_22758 / 2 - font.method_27525(text) / 2, top + 10, -1, true);
        // Example: width 106, min 0, max 10 and value 5 give a handle at left+3+5*100/10 =
        // left+53.
        int x = fixed ? left + field_22758 - 3 : left + 3 + (value - min) * (field_22758 - 6) / (max - min);
        graphics.method_25294(left + 3, top + 5, x, top + 9, sliderHover(mouseX, mouseY) ? -816491179 : -13421773);
        graphics.method_25294(x, top + 4, x + 3, top + 10, -5592406);
        if (this.field_22762 && mouseY >= top + 12) {
            if (mouseX < left + 6) graphics.method_51740(class_1921.method_51785(), left, top + 12, left + 6, top + 18, 0x30FFFFFF, 0x80FFFFFF, 0);
            if (mouseX >= left + field_22758 - 6) graphics.method_51740(class_1921.method_51785(), left + field_22758 - 6, top + 12, left + field_22758, top + 18, 0x30FFFFFF, 0x80FFFFFF, 0);
        }
    }

    @Override
    protected boolean method_25361(double mouseX, double mouseY) {
        int left = this.method_46426();
        int top = this.method_46427();
        // Only the track and the two pads count as over the widget. The value text between the
        // pads does not.
        return super.method_25361(mouseX, mouseY) && (sliderHover(mouseX, mouseY) || mouseY >= top + 12 && (mouseX < left + 6 || mouseX >= left + field_22758 - 6));
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        if (sliderHover(mouseX, mouseY)) {
            // Inverse of the handle mapping. With width 106, min 0 and max 10, mouseX at left+53
            // gives 50*10/100 = 5. The int cast truncates, so a point just left of a step gives
            // the lower value.
            value = class_3532.method_15340(((int) ((mouseX - this.method_46426() - 3d) * (max - min) / (field_22758 - 6)) + min), min, max);
        } else {
            int left = this.method_46426();
            int top = this.method_46427();
            if (mouseY >= top + 12) {
                if (mouseX < left + 6) value = class_3532.method_15340(value - 1, min, max);
                if (mouseX >= left + field_22758 - 6) value = class_3532.method_15340(value + 1, min, max);
            }
        }
    }

    @Override
    protected void method_25349(double mouseX, double mouseY, double dragX, double dragY) {
        int left = this.method_46426();
        int top = this.method_46427();
        // This band runs from top+4 to top+10, one pixel taller on each side than the click area,
        // so a drag that drifts slightly off the track still moves the value.
        if (left + 3 <= mouseX && mouseY >= top + 4 && mouseX < left + field_22758 - 3 && mouseY < top + 10)
            value = class_3532.method_15340(((int) ((mouseX - this.method_46426() - 3d) * (max - min) / (field_22758 - 6)) + min), min, max);
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {

    }

    public int getValue() {
        return value;
    }
}
