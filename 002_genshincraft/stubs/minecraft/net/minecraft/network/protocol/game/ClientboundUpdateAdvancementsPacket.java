// Stand-in for Minecraft's ClientboundUpdateAdvancementsPacket: progress made, for the client.
package net.minecraft.network.protocol.game;

import java.util.Map;

import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;

/**
 * Carries a reset flag and a map from advancement id to that advancement's progress. The record
 * keeps the map reference it was built with.
 */
public record ClientboundUpdateAdvancementsPacket(boolean reset, Map<ResourceLocation, AdvancementProgress> progress) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleUpdateAdvancementsPacket(this);
    }

    /**
     * Returns the same map as the generated progress() accessor.
     */
    public Map<ResourceLocation, AdvancementProgress> getProgress() {
        return this.progress;
    }
}
