// Stand-in for Minecraft's UseAnim: only the members this project calls.
package net.minecraft.world.item;

public enum UseAnim {
    NONE,
    BOW,
    SPEAR;
}
