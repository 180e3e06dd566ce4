// Stand-in for Minecraft's PushReaction: only the members this project calls.
package net.minecraft.world.level.material;

/**
 * Only the two reactions this project uses.
 */
public enum PushReaction {
    DESTROY,
    BLOCK;
}
