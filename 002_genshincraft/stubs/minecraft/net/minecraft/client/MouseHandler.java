// Stand-in for Minecraft's MouseHandler: only the members the stand-in and the start call. There is no window: the console moves the mouse.
package net.minecraft.client;

public class MouseHandler {
    private final Minecraft minecraft;
    private double xpos;
    private double ypos;

    public MouseHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // GLFW's cursor callback (private in Minecraft): the console calls it, in window pixels.
    public void onMove(long windowPointer, double xpos, double ypos) {
        if (windowPointer == this.minecraft.getWindow().getWindow()) {
            // Stored in window pixels, whether or not a screen is open.
            this.xpos = xpos;
            this.ypos = ypos;
            // The open screen hears of the move in its own (GUI-scaled) coordinates.
            if (this.minecraft.screen != null) {
                // Pixels are scaled to GUI units; for example, x 960 on a 1920-pixel-wide window
                // with a GUI width of 960 gives 480.
                this.minecraft.screen.mouseMoved(xpos * this.minecraft.getWindow().getGuiScaledWidth() / this.minecraft.getWindow().getScreenWidth(), ypos * this.minecraft.getWindow().getGuiScaledHeight() / this.minecraft.getWindow().getScreenHeight());
            }
        }
    }

    public double xpos() {
        return this.xpos;
    }

    public double ypos() {
        return this.ypos;
    }
}
