// Stand-in for Mojang's Blaze3D Window: only the members this project calls (no GLFW window).
package com.mojang.blaze3d.platform;

public final class Window {
    private long window;
    private int guiScaledWidth;
    private int guiScaledHeight;

    public long getWindow() {
        return this.window;
    }

    public int getGuiScaledWidth() {
        return this.guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return this.guiScaledHeight;
    }
}
