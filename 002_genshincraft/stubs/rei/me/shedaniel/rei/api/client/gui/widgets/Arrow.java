// Stand-in for REI's Arrow: only the type, as returned by Widgets.createArrow.
package me.shedaniel.rei.api.client.gui.widgets;

/**
 * Only a type; Widgets makes the instances, and they draw nothing.
 */
public abstract class Arrow extends WidgetWithBounds {
}
