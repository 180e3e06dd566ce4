/*
 * Shows one result stack in a 20-by-20 cell with its decorations. When enable and field_22762 are
 * set, render highlights the inner square and stores a tooltip lambda for renderTooltip to run
 * later. Button 0 opens recipes for the stack and button 1 opens usages, both through REIWrapper.
 * getItem returns the stack only in that same enabled, field_22762 state.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.misc.shadow.REIWrapper;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;

public class CraftingResultWidget extends class_339 {
    private final class_1799 item;
    Runnable tooltip;
    boolean enable = true;

    CraftingResultWidget(class_1799 item, int x, int y) {
        super(x, y, 20, 20, class_2561.method_43473());
        this.item = item;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int l = method_46426();
        int i1 = method_46427();
        class_327 font = class_310.method_1551().field_1772;
        graphics.method_25294(l, i1, l + field_22758, i1 + field_22759, 0x7F333333);
        // The stack is inset 2 pixels, so the highlight from l + 2 to l + 18 covers exactly its
        // 16-pixel area.
        graphics.method_51445(item, l + 2, i1 + 2);
        graphics.method_51431(font, item, l + 2, i1 + 2);
        // Reset each frame, so the tooltip exists only after a render in which the cell was
        // hovered and enabled.
        tooltip = null;
        if (enable && field_22762) {
            graphics.method_51740(class_1921.method_51785(), l + 2, i1 + 2, l + 18, i1 + 18, -2130706433, -2130706433, 0);
            tooltip = () -> graphics.method_51446(font, item, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // method_25351 admits only buttons 0 and 1, so the switch below always matches a case.
        if (enable && field_22763 && field_22764 && method_25351(button) && method_25361(mouseX, mouseY)) {
            method_25354(class_310.method_1551().method_1483());
            method_25348(mouseX, mouseY);
            switch (button) {
                case 0:
                    REIWrapper.openRecipes(item, REIWrapper.CRAFTING_CATEGORY);
                    break;
                case 1:
                    REIWrapper.openUsages(item, REIWrapper.CRAFTING_CATEGORY);
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean method_25351(int button) {
        return button == 0 || button == 1;
    }

    @Override
    protected void method_47399(class_6382 builder) {
    }

    void renderTooltip() {
        if (this.tooltip != null) this.tooltip.run();
    }

    class_1799 getItem() {
        return enable && field_22762 ? item : null;
    }
}
