// Stand-in for Fabric API's KeyBindingHelper: only the members this project calls.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.fabricmc.fabric.impl.client.keybinding.KeyBindingRegistryImpl;
import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static KeyMapping registerKeyBinding(KeyMapping keyBinding) {
        // Returns the registry's result unchanged.
        return KeyBindingRegistryImpl.registerKeyBinding(keyBinding);
    }
}
