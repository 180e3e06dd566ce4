// Stand-in for NeoForge's NetworkInitialization: NeoForge's own payloads, registered on the mod bus like a mod's.
package net.neoforged.neoforge.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.network.ClientPayloadHandler;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.payload.AdvancedOpenScreenPayload;

public class NetworkInitialization {
    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Registers the open-screen payload as clientbound only. Receiving it on the server side
        // fails the flow check in NetworkRegistry.
        event.registrar("1")
                .playToClient(AdvancedOpenScreenPayload.TYPE, AdvancedOpenScreenPayload.STREAM_CODEC, (payload, context) -> ClientPayloadHandler.handle(payload, context));
    }
}
