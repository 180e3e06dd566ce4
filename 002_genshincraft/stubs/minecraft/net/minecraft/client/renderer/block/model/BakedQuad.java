// Stand-in for Minecraft's BakedQuad: only the members this project calls.
package net.minecraft.client.renderer.block.model;

/**
 * Has no members: a quad here holds no vertex data.
 */
public class BakedQuad {
}
