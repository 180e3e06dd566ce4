// Stand-in for NeoForge's NetworkRegistry: only the members this project calls.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class NetworkRegistry {
    /** Payloads registered through PayloadRegistrar, by id, for a loader stand-in to read. */
    private static final Map<ResourceLocation, PayloadRegistration<?>> PAYLOAD_REGISTRATIONS = new LinkedHashMap<>();

    private NetworkRegistry() {}

    static void register(PayloadRegistration<?> registration) {
        ResourceLocation id = registration.type().id();
        if (PAYLOAD_REGISTRATIONS.putIfAbsent(id, registration) != null)
            throw new IllegalStateException("Duplicate payload registration: " + id);
    }
}
