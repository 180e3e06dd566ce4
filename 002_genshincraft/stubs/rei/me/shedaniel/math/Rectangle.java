// Stand-in for Cloth Basic Math's Rectangle (used through REI): only the members this project uses.
package me.shedaniel.math;

/**
 * Mutable; widgets keep the instance they are given, not a copy.
 */
public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCenterX() {
        // Integer division truncates; for example, x 10 with width 5 gives 12.
        return x + width / 2;
    }

    public int getCenterY() {
        return y + height / 2;
    }

    public void setLocation(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
