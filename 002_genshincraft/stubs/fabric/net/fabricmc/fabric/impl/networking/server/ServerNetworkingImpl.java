// Stand-in for Fabric API's ServerNetworkingImpl: only the receivers of the payloads sent to the server.
package net.fabricmc.fabric.impl.networking.server;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.impl.networking.GlobalReceiverRegistry;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;

public final class ServerNetworkingImpl {
    /**
     * Server receivers are checked against the C2S types, the payloads the client sends.
     */
    public static final GlobalReceiverRegistry<ServerPlayNetworking.PlayPayloadHandler<?>> PLAY = new GlobalReceiverRegistry<>(PayloadTypeRegistryImpl.PLAY_C2S);

    private ServerNetworkingImpl() {
    }
}
