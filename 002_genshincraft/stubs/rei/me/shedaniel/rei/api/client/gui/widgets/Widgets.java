// Stand-in for REI's Widgets: only the members this project calls. REI builds the widgets in its runtime.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;

public final class Widgets {
    private Widgets() {
    }

    public static Panel createRecipeBase(Rectangle rectangle) {
        return null;
    }

    public static Slot createSlot(Point point) {
        return null;
    }

    public static Arrow createArrow(Point point) {
        return null;
    }

    public static Widget createFilledRectangle(Rectangle rectangle, int color) {
        return null;
    }
}
