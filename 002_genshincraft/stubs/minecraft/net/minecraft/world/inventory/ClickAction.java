// Stand-in for Minecraft's ClickAction: only the members this project calls.
package net.minecraft.world.inventory;

/**
 * Which button a slot click used. Only these two exist.
 */
public enum ClickAction {
    PRIMARY,
    SECONDARY;
}
