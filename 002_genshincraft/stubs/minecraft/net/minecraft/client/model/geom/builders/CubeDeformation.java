// Stand-in for Minecraft's CubeDeformation: only the members this project calls.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public CubeDeformation(float growX, float growY, float growZ) {
    }

    public CubeDeformation(float grow) {
        this(grow, grow, grow);
    }
}
