/*
 * A 20-by-20 button that draws a fixed icon, plus a small corner marker that switches to the
 * highlight texture from method_25348 until method_25357. Each method_25348 call passes the
 * pointer coordinates to the ClickEvent given at construction.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

public class RecipeWidget extends class_339 {

    private static final class_2960 icon = class_2960.method_60655("genshincraft", "textures/gui/recipe.png");
    private static final class_2960 sprite = class_2960.method_60655("genshincraft", "textures/gui/change.png");
    private static final class_2960 highlight = class_2960.method_60655("genshincraft", "textures/gui/change_highlight.png");
    private boolean clicked;
    private final ClickEvent listener;

    public RecipeWidget(int x, int y, ClickEvent listener) {
        super(x, y, 20, 20, class_2561.method_43473());
        // The tooltip text comes from the translation key "widget.genshincraft.recipe".
        this.method_47400(class_7919.method_47407(class_2561.method_43471("widget.genshincraft.recipe")));
        this.listener = listener;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        int left = this.method_46426();
        int top = this.method_46427();
        graphics.method_25294(left, top, left + field_22758, top + field_22759, 2134061875);
        // Scales the whole 96x96 texture into the 20x20 button area.
        graphics.method_25293(icon, left, top, 20, 20, 0, 0, 96, 96, 96, 96);
        if (this.field_22762) graphics.method_51740(class_1921.method_51785(), left + 1, top + 1, left + field_22758 - 1, top + field_22759 - 1, 0x80FFFFFF, 0x80FFFFFF, 0);
        // The 6x6 marker sits at the top-right corner, sticking out one pixel above the button and
        // one past its right edge.
        graphics.method_25293(this.clicked ? highlight : sprite, left + field_22758 - 5, top - 1, 6, 6, 0, 0, 36, 36, 36, 36);
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Set before the listener runs, so the highlight shows from this call until method_25357
        // clears it.
        clicked = true;
        listener.onClick(mouseX, mouseY);
    }

    @Override
    public void method_25357(double mouseX, double mouseY) {
        clicked = false;
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {

    }

    public interface ClickEvent {

        void onClick(double mouseX, double mouseY);
    }
}
