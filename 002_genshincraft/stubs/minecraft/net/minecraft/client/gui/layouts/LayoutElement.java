// Stand-in for Minecraft's LayoutElement: only the members this project calls.
package net.minecraft.client.gui.layouts;

public interface LayoutElement {
    void setX(int x);

    void setY(int y);

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    /**
     * This goes through the setters, so subclasses that override setX or setY still take effect.
     */
    default void setPosition(int x, int y) {
        this.setX(x);
        this.setY(y);
    }
}
