// Stand-in for Minecraft's TooltipComponent: only the members this project calls.
package net.minecraft.world.inventory.tooltip;

/**
 * A marker with no members; any type may serve as tooltip data.
 */
public interface TooltipComponent {
}
