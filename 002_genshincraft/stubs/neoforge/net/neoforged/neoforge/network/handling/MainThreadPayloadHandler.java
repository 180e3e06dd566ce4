// Stand-in for NeoForge's MainThreadPayloadHandler: only the members this project calls.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record MainThreadPayloadHandler<T extends CustomPacketPayload>(IPayloadHandler<T> handler) implements IPayloadHandler<T> {
    @Override
    public void handle(T payload, IPayloadContext context) {
        // Sends the wrapped handler through enqueueWork instead of running it directly inside
        // handle.
        context.enqueueWork(() -> handler.handle(payload, context));
    }
}
