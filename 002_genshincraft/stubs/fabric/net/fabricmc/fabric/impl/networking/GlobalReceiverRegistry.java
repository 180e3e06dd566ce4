// Stand-in for Fabric API's GlobalReceiverRegistry: the receivers of one direction's payloads, by payload id.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class GlobalReceiverRegistry<H> {
    private final PayloadTypeRegistryImpl<?> payloadTypeRegistry;
    private final Map<ResourceLocation, H> handlers = new HashMap<>();

    public GlobalReceiverRegistry(PayloadTypeRegistryImpl<?> payloadTypeRegistry) {
        this.payloadTypeRegistry = payloadTypeRegistry;
    }

    /** Returns false if a receiver is already registered for the payload. */
    public boolean registerGlobalReceiver(ResourceLocation channelName, H handler) {
        // The payload type must already be registered in this registry's direction, or this
        // throws.
        if (payloadTypeRegistry.get(channelName) == null) {
            throw new IllegalArgumentException(String.format("Cannot register handler as no payload type has been registered with name \"%s\"", channelName));
        }
        // putIfAbsent keeps the first receiver. A later one for the same id is dropped and false
        // is returned.
        return handlers.putIfAbsent(channelName, handler) == null;
    }

    @Nullable
    public H getHandler(ResourceLocation channelName) {
        // Null when no receiver is registered for the id.
        return handlers.get(channelName);
    }
}
