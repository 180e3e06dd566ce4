// Stand-in for Minecraft's ServerboundInteractPacket: a click on an entity, attack or use.
package net.minecraft.network.protocol.game;

import javax.annotation.Nullable;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;

/**
 * When attack is true the packet is a hit and hand is null; when attack is false it is a use with
 * the given hand. A handler must check attack before it reads hand.
 */
public record ServerboundInteractPacket(int entityId, boolean attack, @Nullable InteractionHand hand, boolean usingSecondaryAction) implements Packet<ServerGamePacketListener> {
    public static ServerboundInteractPacket createAttackPacket(Entity entity, boolean usingSecondaryAction) {
        // Only the entity's id is kept, and it is read when the packet is created.
        return new ServerboundInteractPacket(entity.getId(), true, null, usingSecondaryAction);
    }

    public static ServerboundInteractPacket createInteractionPacket(Entity entity, boolean usingSecondaryAction, InteractionHand hand) {
        // The hand is stored as passed, and usingSecondaryAction travels with uses just as it does
        // with attacks.
        return new ServerboundInteractPacket(entity.getId(), false, hand, usingSecondaryAction);
    }

    @Override
    public void handle(ServerGamePacketListener handler) {
        handler.handleInteract(this);
    }
}
