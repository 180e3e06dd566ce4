// Stand-in for Minecraft's ClickType: the kinds of click on a menu's slots.
package net.minecraft.world.inventory;

/**
 * The kinds of click a menu slot can receive. Only these six exist.
 */
public enum ClickType {
    PICKUP,
    QUICK_MOVE,
    SWAP,
    THROW,
    QUICK_CRAFT,
    PICKUP_ALL;
}
