// Stand-in for Minecraft's ItemTransforms: only the members this project calls.
package net.minecraft.client.renderer.block.model;

/**
 * Has no members: models carry no display transforms.
 */
public class ItemTransforms {
}
