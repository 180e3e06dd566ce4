// Stand-in for Minecraft's CubeDeformation: only the members this project calls.
package net.minecraft.client.model.geom.builders;

/**
 * This is the padding in pixels added to each side of a box along each axis. A growth of 0.25
 * turns an 8-pixel side into 8.5, and NONE adds nothing.
 */
public class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);
    final float growX;
    final float growY;
    final float growZ;

    public CubeDeformation(float growX, float growY, float growZ) {
        this.growX = growX;
        this.growY = growY;
        this.growZ = growZ;
    }

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }
}
