// Stand-in for Cloth Config's ScrollingContainer: only the members this project calls or overrides.
package me.shedaniel.clothconfig2.api.scroll;

import me.shedaniel.math.Rectangle;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Keeps a scroll target and a scroll amount that follows it, both held between 0 and the content
 * height minus the visible height. offset moves the target, and the amount too unless animated;
 * updatePosition snaps the amount to the target. A left-button press in the 6-pixel strip at the
 * right edge of the bounds starts a drag, and later drags scroll by the mouse's vertical movement.
 */
public abstract class ScrollingContainer {
    private double scrollAmount;
    private double scrollTarget;
    private boolean draggingScrollBar;

    public abstract Rectangle getBounds();

    public abstract int getMaxScrollHeight();

    public Rectangle getScissorBounds() {
        return getBounds();
    }

    public int scrollAmountInt() {
        return (int) Math.round(scrollAmount);
    }

    public final void offset(double value, boolean animated) {
        // With a max scroll height of 200 and bounds 66 high, the limit is 134, so a target of 120
        // offset by 30 stops at 134; when the content fits, the limit is 0.
        scrollTarget = Math.max(0, Math.min(scrollTarget + value, Math.max(0, getMaxScrollHeight() - getBounds().height)));
        if (!animated) {
            scrollAmount = scrollTarget;
        }
    }

    public void updatePosition(float delta) {
        scrollAmount = scrollTarget;
    }

    public void renderScrollBar(GuiGraphics graphics, int background, float alpha, float scrollBarAlphaOffset) {
    }

    public boolean updateDraggingState(double mouseX, double mouseY, int button) {
        Rectangle bounds = getBounds();
        draggingScrollBar = button == 0 && getMaxScrollHeight() > bounds.height
                && mouseX >= bounds.x + bounds.width - 6 && mouseX < bounds.x + bounds.width
                && mouseY >= bounds.y && mouseY < bounds.y + bounds.height;
        return draggingScrollBar;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double dx, double dy) {
        if (button != 0 || !draggingScrollBar) {
            return false;
        }
        // Scrolls one pixel per pixel dragged, with no animation.
        offset(dy, false);
        return true;
    }
}
