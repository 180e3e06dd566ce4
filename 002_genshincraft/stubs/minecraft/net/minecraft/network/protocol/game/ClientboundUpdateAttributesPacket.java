// Stand-in for Minecraft's ClientboundUpdateAttributesPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Names the entity by its id and carries one snapshot for each attribute in the list, in the
 * list's order.
 */
public record ClientboundUpdateAttributesPacket(int entityId, List<AttributeSnapshot> attributes) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleUpdateAttributes(this);
    }

    /**
     * Holds one attribute's holder, its base value and its modifiers. As with any record, the list
     * reference passed in is kept as it was given.
     */
    public record AttributeSnapshot(Holder<Attribute> attribute, double base, List<AttributeModifier> modifiers) {
    }
}
