// Stand-in for Mojang's Blaze3D TextureUtil: only the members this project calls (no GL).
package com.mojang.blaze3d.platform;

public class TextureUtil {
    /**
     * Does nothing: no texture is allocated, and the id and size are ignored.
     */
    public static void prepareImage(int textureId, int width, int height) {
    }
}
