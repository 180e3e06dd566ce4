// Stand-in for Minecraft's ClientboundEntityEventPacket: an entity's event (a byte) for the client's copy.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

/**
 * Keeps only the entity's id, read from getId() when the packet is built, not the entity itself,
 * so a later change to that entity does not reach the packet.
 */
public class ClientboundEntityEventPacket implements Packet<ClientGamePacketListener> {
    private final int entityId;
    private final byte eventId;

    /**
     * The entity must be non-null because getId() is called on it at once.
     */
    public ClientboundEntityEventPacket(Entity entity, byte eventId) {
        this.entityId = entity.getId();
        this.eventId = eventId;
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleEntityEvent(this);
    }

    public int entityId() {
        return this.entityId;
    }

    public byte getEventId() {
        return this.eventId;
    }
}
