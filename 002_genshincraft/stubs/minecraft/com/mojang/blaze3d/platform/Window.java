// Stand-in for Mojang's Blaze3D Window: only the members this project calls (no GLFW window).
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * Always returns 1 as the handle; no GLFW window exists behind it.
     */
    private final long window = 1L;
    // An 854x480 window at GUI scale 2.
    private final int width = 854;
    private final int height = 480;
    /**
     * These are 854 / 2 and 480 / 2, the size GUI code lays out in.
     */
    private final int guiScaledWidth = 427;
    private final int guiScaledHeight = 240;

    public long getWindow() {
        return this.window;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * The screen size equals the framebuffer size: no display scaling is applied.
     */
    public int getScreenWidth() {
        return this.width;
    }

    public int getScreenHeight() {
        return this.height;
    }

    public int getGuiScaledWidth() {
        return this.guiScaledWidth;
    }

    public int getGuiScaledHeight() {
        return this.guiScaledHeight;
    }
}
