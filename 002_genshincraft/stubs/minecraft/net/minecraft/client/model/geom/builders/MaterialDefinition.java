// Stand-in for Minecraft's MaterialDefinition: only the members this project calls.
package net.minecraft.client.model.geom.builders;

/**
 * This holds the texture width and height, which are handed to bake.
 */
public class MaterialDefinition {
    final int xTexSize;
    final int yTexSize;

    public MaterialDefinition(int xTexSize, int yTexSize) {
        this.xTexSize = xTexSize;
        this.yTexSize = yTexSize;
    }
}
