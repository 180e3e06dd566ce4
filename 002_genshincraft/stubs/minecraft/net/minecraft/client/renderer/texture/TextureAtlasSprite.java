// Stand-in for Minecraft's TextureAtlasSprite: only the members this project calls. A sprite is its area of the atlas, in texture coordinates.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds a sprite's rectangle as u0 to u1 and v0 to v1 in the atlas's 0 to 1 coordinates, together
 * with the location of the atlas it belongs to.
 */
public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final float u0;
    private final float u1;
    private final float v0;
    private final float v1;

    /**
     * Package-private, so sprites come from TextureAtlas.getSprite, which sizes each one as a
     * single grid cell.
     */
    TextureAtlasSprite(ResourceLocation atlasLocation, float u0, float u1, float v0, float v1) {
        this.atlasLocation = atlasLocation;
        this.u0 = u0;
        this.u1 = u1;
        this.v0 = v0;
        this.v1 = v1;
    }

    public ResourceLocation atlasLocation() {
        return this.atlasLocation;
    }

    public float getU0() {
        return this.u0;
    }

    public float getU1() {
        return this.u1;
    }

    /**
     * Maps a fraction of the sprite's width to atlas coordinates. With u0 at 0.25 and u1 at
     * 0.28125, getU(0.5) gives 0.25 + 0.03125 * 0.5 = 0.265625.
     */
    public float getU(float u) {
        float f = this.u1 - this.u0;
        return this.u0 + f * u;
    }

    public float getV0() {
        return this.v0;
    }

    public float getV1() {
        return this.v1;
    }

    /**
     * Applies the same linear mapping along the sprite's height, so getV(0) is v0 and getV(1) is
     * v1.
     */
    public float getV(float v) {
        float f = this.v1 - this.v0;
        return this.v0 + f * v;
    }
}
