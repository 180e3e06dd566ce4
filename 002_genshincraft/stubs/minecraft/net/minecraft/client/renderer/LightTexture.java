// Stand-in for Minecraft's LightTexture: only the members this project calls.
package net.minecraft.client.renderer;

public class LightTexture {
    /**
     * The packed light value that entities and the held item are drawn with.
     */
    public static final int FULL_BRIGHT = 15728880;
}
