// Stand-in for Fabric API's ClientNetworkingImpl: only the receivers of the payloads sent to the client.
package net.fabricmc.fabric.impl.networking.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.GlobalReceiverRegistry;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;

public final class ClientNetworkingImpl {
    /**
     * Client receivers are checked against the S2C types, the payloads the server sends.
     */
    public static final GlobalReceiverRegistry<ClientPlayNetworking.PlayPayloadHandler<?>> PLAY = new GlobalReceiverRegistry<>(PayloadTypeRegistryImpl.PLAY_S2C);

    private ClientNetworkingImpl() {
    }
}
