// Stand-in for Fabric API's KeyBindingRegistryImpl: keeps the mods' key bindings until the options
// take them in.
package net.fabricmc.fabric.impl.client.keybinding;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyBindingRegistryImpl {
    private static final List<KeyMapping> MODDED_KEY_BINDINGS = new ArrayList<>();

    private KeyBindingRegistryImpl() {
    }

    public static KeyMapping registerKeyBinding(KeyMapping binding) {
        // The check uses equals, so an equal binding counts as a repeat and throws.
        if (MODDED_KEY_BINDINGS.contains(binding)) {
            throw new IllegalArgumentException("Attempted to register a key binding twice: " + binding);
        }
        MODDED_KEY_BINDINGS.add(binding);
        return binding;
    }

    /** The options' key mappings followed by the mods' that they do not hold yet. */
    public static KeyMapping[] process(KeyMapping[] keysAll) {
        // Removing and then appending keeps each modded binding once and at the end. With [a, m1,
        // b] and m1, m2 registered, the result is [a, b, m1, m2].
        List<KeyMapping> newKeysAll = new ArrayList<>(List.of(keysAll));
        newKeysAll.removeAll(MODDED_KEY_BINDINGS);
        newKeysAll.addAll(MODDED_KEY_BINDINGS);
        return newKeysAll.toArray(new KeyMapping[0]);
    }
}
