// Stand-in for Minecraft's ClientTooltipPositioner: only the members this project calls (none; it is passed through).
package net.minecraft.client.gui.screens.inventory.tooltip;

/**
 * This interface has no members and is only passed along as a type.
 */
public interface ClientTooltipPositioner {
}
