// Stand-in for REI's Panel: only the type, as returned by Widgets.createRecipeBase.
package me.shedaniel.rei.api.client.gui.widgets;

/**
 * Only a type; Widgets makes the instances, and they draw nothing.
 */
public abstract class Panel extends WidgetWithBounds {
}
