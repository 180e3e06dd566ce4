// Stand-in for Minecraft's OverlayTexture: only the members this project calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    public static final int NO_OVERLAY = pack(0, 10);

    public static int u(float u) {
        return (int) (u * 15.0F);
    }

    public static int v(boolean hurt) {
        return hurt ? 3 : 10;
    }

    public static int pack(int u, int v) {
        // v goes in the high 16 bits. For example, pack(0, 10) = 655360 and pack(0, 3) = 196608.
        return u | v << 16;
    }
}
