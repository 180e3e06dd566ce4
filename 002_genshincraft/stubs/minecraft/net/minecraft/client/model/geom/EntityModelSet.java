// Stand-in for Minecraft's EntityModelSet: only the members this project calls.
package net.minecraft.client.model.geom;

/**
 * It has no members, so every instance is the same as any other.
 */
public class EntityModelSet {
}
