// Stand-in for Minecraft's Rect2i: only the members this project and the stand-ins call.
package net.minecraft.client.renderer;

public class Rect2i {
    private final int xPos;
    private final int yPos;
    private final int width;
    private final int height;

    /**
     * Position and size are kept as given; negative width or height is not checked.
     */
    public Rect2i(int x, int y, int width, int height) {
        this.xPos = x;
        this.yPos = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return this.xPos;
    }

    public int getY() {
        return this.yPos;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }
}
