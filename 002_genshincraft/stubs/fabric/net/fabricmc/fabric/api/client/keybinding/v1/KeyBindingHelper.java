// Stand-in for Fabric API's KeyBindingHelper: only the members this project calls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    private static final List<KeyMapping> MODDED_KEY_BINDINGS = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static KeyMapping registerKeyBinding(KeyMapping keyBinding) {
        if (MODDED_KEY_BINDINGS.contains(keyBinding)) {
            throw new IllegalArgumentException("Attempted to register a key binding twice: " + keyBinding);
        }
        MODDED_KEY_BINDINGS.add(keyBinding);
        return keyBinding;
    }
}
