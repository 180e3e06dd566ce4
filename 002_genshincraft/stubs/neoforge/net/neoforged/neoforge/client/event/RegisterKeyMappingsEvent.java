// Stand-in for NeoForge's RegisterKeyMappingsEvent: only the members this project calls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Appends key mappings straight to the game options. Each register call replaces
 * options.keyMappings with a new array one longer, with the key at the end. Nothing checks for
 * duplicates, so registering the same key twice lists it twice.
 */
public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final Options options;

    public RegisterKeyMappingsEvent(Options options) {
        this.options = options;
    }

    public void register(KeyMapping key) {
        options.keyMappings = ArrayUtils.add(options.keyMappings, key);
    }
}
