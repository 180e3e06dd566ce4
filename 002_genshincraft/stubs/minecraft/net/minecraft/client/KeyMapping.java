// Stand-in for Minecraft's KeyMapping: only the members this project and the game stand-in call; mappings are found by their key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyMapping {
    /**
     * Shared by all mappings; mappings bound to one key are all pressed and clicked together.
     */
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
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
        // Filed under the default key at construction and never removed, so every mapping stays
        // registered.
        MAP.computeIfAbsent(this.key, k -> new ArrayList<>()).add(this);
    }

    /**
     * A key with no mapping is ignored.
     */
    public static void click(InputConstants.Key key) {
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of())) {
            // Each press adds one click; consumeClick takes them one per call, so presses made
            // between ticks are not lost.
            mapping.clickCount++;
        }
    }

    public static void set(InputConstants.Key key, boolean held) {
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of())) {
            mapping.setDown(held);
        }
    }

    public void setDown(boolean value) {
        this.isDown = value;
    }

    public boolean consumeClick() {
        if (this.clickCount == 0) {
            return false;
        }
        // Zero returns before this decrement, so this method never takes the count below zero.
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
