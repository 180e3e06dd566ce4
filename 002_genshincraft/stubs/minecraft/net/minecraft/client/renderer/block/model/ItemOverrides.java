// Stand-in for Minecraft's ItemOverrides: only the members this project calls.
package net.minecraft.client.renderer.block.model;

/**
 * Has no members: no override ever changes a model.
 */
public class ItemOverrides {
}
