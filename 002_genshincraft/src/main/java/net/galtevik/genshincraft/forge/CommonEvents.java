/*
 * Registers the mod's custom network payloads on the mod event bus, and leaves the list of
 * payloads and their handlers to CustomPacketImpl.
 */
package net.galtevik.genshincraft.forge;

import net.galtevik.genshincraft.forge.network.CustomPacketImpl;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

@EventBusSubscriber(modid = "genshincraft", bus = EventBusSubscriber.Bus.MOD)
public class CommonEvents {
    @SubscribeEvent
    private static void onRegisterPayloadHandlers(final RegisterPayloadHandlersEvent event) {
        // Passes "1.5" to the registrar as the payload protocol version.
        CustomPacketImpl.register(event.registrar("1.5"));
    }
}
