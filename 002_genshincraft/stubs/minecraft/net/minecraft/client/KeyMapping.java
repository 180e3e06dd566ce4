// Stand-in for Minecraft's KeyMapping: only the members this project calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    private final InputConstants.Key defaultKey;
    private InputConstants.Key key;
    private boolean isDown;
    // private in vanilla; the project reads and resets it from outside (access transformer).
    public int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.defaultKey = type.getOrCreate(keyCode);
        this.key = this.defaultKey;
    }

    public boolean consumeClick() {
        if (this.clickCount == 0) {
            return false;
        }
        this.clickCount--;
        return true;
    }

    // Keys are cached per type and code, so the bound key is matched by identity.
    public boolean matches(int keysym, int scancode) {
        return InputConstants.getKey(keysym, scancode) == this.key;
    }

    public boolean isDown() {
        return this.isDown;
    }
}
