// Stand-in for REI's DisplayCategoryView: only the members this project overrides.
package me.shedaniel.rei.api.client.registry.display;

import java.util.Collections;
import java.util.List;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.common.display.Display;

/**
 * Lays a display out as widgets within the given bounds; without an override, a display shows only
 * a recipe panel covering those bounds, returned as an immutable one-element list.
 */
public interface DisplayCategoryView<T extends Display> {
    default List<Widget> setupDisplay(T display, Rectangle bounds) {
        return Collections.singletonList(Widgets.createRecipeBase(bounds));
    }
}
