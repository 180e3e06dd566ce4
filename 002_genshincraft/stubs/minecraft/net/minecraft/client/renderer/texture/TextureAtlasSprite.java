// Stand-in for Minecraft's TextureAtlasSprite: only the members this project calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private float u0;
    private float u1;
    private float v0;
    private float v1;

    public float getU0() {
        return this.u0;
    }

    public float getU1() {
        return this.u1;
    }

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

    public float getV(float v) {
        float f = this.v1 - this.v0;
        return this.v0 + f * v;
    }
}
