// Stand-in for Minecraft's BakedModel: only the members this project calls.
package net.minecraft.client.resources.model;

/**
 * Exposes only whether the model draws as 3D in a GUI and whether it uses block lighting.
 */
public interface BakedModel {
    boolean isGui3d();

    boolean usesBlockLight();
}
