// Stand-in for REI's WidgetWithBounds: only the members this project calls or overrides, and how the start lists it.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Rectangle;

public abstract class WidgetWithBounds extends Widget {
    public abstract Rectangle getBounds();

    public boolean containsMouse(double mouseX, double mouseY) {
        Rectangle bounds = getBounds();
        // Half-open bounds exclude the right and bottom edges; for example, x 10 with width 18
        // covers 10 up to, but not including, 28.
        return mouseX >= bounds.x && mouseX < bounds.x + bounds.width && mouseY >= bounds.y && mouseY < bounds.y + bounds.height;
    }

    // Not in REI: a widget as the start lists it: its class, bounds and the widgets in it.
    @Override
    public String toString() {
        Rectangle bounds = getBounds();
        // Children are listed only when there are any.
        return getClass().getSimpleName() + " at " + bounds.x + "," + bounds.y + " size " + bounds.width + "x" + bounds.height + (children().isEmpty() ? "" : " " + children());
    }
}
