// Stand-in for Minecraft's Rect2i: only the members this project calls.
package net.minecraft.client.renderer;

public class Rect2i {
    public Rect2i(int x, int y, int width, int height) {
    }
}
