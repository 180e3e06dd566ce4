// Stand-in for REI's WidgetWithBounds: only the members this project calls or overrides.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Rectangle;

public abstract class WidgetWithBounds extends Widget {
    public abstract Rectangle getBounds();

    public boolean containsMouse(double mouseX, double mouseY) {
        Rectangle bounds = getBounds();
        return mouseX >= bounds.x && mouseX < bounds.x + bounds.width && mouseY >= bounds.y && mouseY < bounds.y + bounds.height;
    }
}
