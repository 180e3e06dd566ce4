// Stand-in for Minecraft's KeyboardHandler: only the members this project's mixins shadow or target.
package net.minecraft.client;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // Hands a press (action 1) or repeat (action 2) to the open screen.
    public void keyPress(long windowPointer, int key, int scanCode, int action, int modifiers) {
        if (windowPointer == this.minecraft.getWindow().getWindow() && action != 0 && this.minecraft.screen != null) {
            this.minecraft.screen.keyPressed(key, scanCode, modifiers);
        }
    }
}
