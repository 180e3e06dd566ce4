// Stand-in for Minecraft's ItemDisplayContext: only the members this project calls.
package net.minecraft.world.item;

/**
 * The contexts in which an item can be shown.
 */
public enum ItemDisplayContext {
    THIRD_PERSON_LEFT_HAND,
    THIRD_PERSON_RIGHT_HAND,
    FIRST_PERSON_RIGHT_HAND,
    GUI,
    GROUND;
}
