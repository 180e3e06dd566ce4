// Stand-in for Mojang's Blaze3D InputConstants: only the members this project calls.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InputConstants {
    public static final int KEY_E = 69;
    public static final int KEY_Q = 81;
    public static final int KEY_LSHIFT = 340;
    public static final int KEY_RSHIFT = 344;
    public static final int KEY_LCONTROL = 341;
    public static final int KEY_RCONTROL = 345;

    public static Key getKey(int keyCode, int scanCode) {
        // A key code of -1 means no key symbol is known, so the scan code identifies the key
        // instead.
        return keyCode == -1 ? Type.SCANCODE.getOrCreate(scanCode) : Type.KEYSYM.getOrCreate(keyCode);
    }

    // No window system here: a key reads as held between the press and the release the console (the window system) reported.
    private static final Set<Integer> HELD = new HashSet<>();

    /**
     * The window handle is ignored: one set of held keys serves every window.
     */
    public static boolean isKeyDown(long window, int key) {
        return HELD.contains(key);
    }

    // Stand-in only: the window system's record of held keys, kept by the console as it sends key events.
    public static void setKeyDown(int key, boolean down) {
        // Pressing a key that is already held keeps a single entry, and releasing a key that is
        // not held does nothing.
        if (down) {
            HELD.add(key);
        } else {
            HELD.remove(key);
        }
    }

    public static final class Key {
        private final int value;

        /**
         * Only the value is kept; the name and type are dropped.
         */
        Key(String name, Type type, int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        /**
         * Each type caches its own keys, so KEYSYM 69 and SCANCODE 69 are distinct Keys. Asking
         * again for the same code returns the same instance.
         */
        private final Map<Integer, Key> map = new HashMap<>();
        private final String defaultPrefix;

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        public Key getOrCreate(int keyCode) {
            // The name is built from the prefix and code, for example "key.keyboard.69".
            return this.map.computeIfAbsent(keyCode, code -> new Key(this.defaultPrefix + "." + code, this, code));
        }
    }
}
