// Stand-in for Minecraft's ServerEntity: sends an entity to the players that track it, then its
// changes (position, synched data, attributes), as the game's entity tracker does.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateMobEffectPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.phys.Vec3;

/**
 * Each instance remembers what it last sent about one entity: position, rotation, motion and
 * attributes. On each sendChanges it compares the entity against that record and sends only what
 * differs.
 */
public class ServerEntity {
    private final Entity entity;
    /**
     * ServerLevel supplies a consumer that sends to every player except the tracked entity itself.
     */
    private final Consumer<Packet<?>> broadcast;
    /**
     * These four fields start from the entity's values at construction. The first sendChanges
     * therefore reports only what has changed since the entity was added.
     */
    private Vec3 lastPosition;
    private float lastYRot;
    private float lastXRot;
    private Vec3 lastMovement;
    /**
     * The list starts empty and is replaced whenever pairing data is sent or a change is found.
     */
    private List<ClientboundUpdateAttributesPacket.AttributeSnapshot> lastAttributes = List.of();

    public ServerEntity(ServerLevel level, Entity entity, int updateInterval, boolean trackDelta, Consumer<Packet<?>> broadcast) {
        this.entity = entity;
        this.broadcast = broadcast;
        this.lastPosition = entity.position();
        this.lastYRot = entity.getYRot();
        this.lastXRot = entity.getXRot();
        this.lastMovement = entity.getDeltaMovement();
    }

    /** Everything a player that starts tracking the entity needs. */
    public void sendPairingData(ServerPlayer player, Consumer<Packet<?>> sender) {
        // A player's own client gets no add packet for its own entity, but it still receives the
        // data, attribute and effect packets below.
        if (player != this.entity)
            sender.accept(this.entity.getAddEntityPacket(this));
        List<SynchedEntityData.DataValue<?>> values = this.entity.getEntityData().getNonDefaultValues();
        // A null result means every synched value is at its default, so no data packet is sent.
        if (values != null)
            sender.accept(new ClientboundSetEntityDataPacket(this.entity.getId(), values));
        if (this.entity instanceof LivingEntity living) {
            // Pairing refreshes the attribute record. The next sendChanges then compares against
            // exactly what this player was just sent.
            this.lastAttributes = attributes(living);
            sender.accept(new ClientboundUpdateAttributesPacket(this.entity.getId(), this.lastAttributes));
            // Each active effect goes out as its own packet.
            for (MobEffectInstance effect : living.getActiveEffects())
                sender.accept(new ClientboundUpdateMobEffectPacket(this.entity.getId(), effect));
        }
    }

    public void addPairing(ServerPlayer player) {
        this.sendPairingData(player, player.connection::send);
    }

    /** What changed since the last tick goes to the trackers (and to the player itself). */
    public void sendChanges() {
        // Position is compared with equals and the two rotations with !=. Any difference sends one
        // absolute teleport packet carrying all five values, and the record is updated first so
        // that packet uses the new values.
        if (!this.entity.position().equals(this.lastPosition) || this.entity.getYRot() != this.lastYRot || this.entity.getXRot() != this.lastXRot) {
            this.lastPosition = this.entity.position();
            this.lastYRot = this.entity.getYRot();
            this.lastXRot = this.entity.getXRot();
            this.broadcast.accept(new ClientboundTeleportEntityPacket(this.entity.getId(), this.lastPosition.x, this.lastPosition.y, this.lastPosition.z, this.lastYRot, this.lastXRot));
        }
        // A change in motion goes out in its own packet, separate from the position check.
        if (!this.entity.getDeltaMovement().equals(this.lastMovement)) {
            this.lastMovement = this.entity.getDeltaMovement();
            this.broadcast.accept(new ClientboundSetEntityMotionPacket(this.entity.getId(), this.lastMovement));
        }
        // A null result means nothing is dirty, so no packet is sent.
        List<SynchedEntityData.DataValue<?>> dirty = this.entity.getEntityData().packDirty();
        if (dirty != null)
            this.broadcastAndSend(new ClientboundSetEntityDataPacket(this.entity.getId(), dirty));
        if (this.entity instanceof LivingEntity living) {
            List<ClientboundUpdateAttributesPacket.AttributeSnapshot> attributes = attributes(living);
            // A fresh snapshot list is built every call and compared element by element with the
            // last one sent.
            if (!attributes.equals(this.lastAttributes)) {
                this.lastAttributes = attributes;
                this.broadcastAndSend(new ClientboundUpdateAttributesPacket(this.entity.getId(), attributes));
            }
        }
    }

    private void broadcastAndSend(Packet<?> packet) {
        this.broadcast.accept(packet);
        if (this.entity instanceof ServerPlayer player)
            player.connection.send(packet);
    }

    /**
     * The modifiers are copied with List.copyOf, so later changes to the attribute do not alter a
     * snapshot already stored for comparison.
     */
    private static List<ClientboundUpdateAttributesPacket.AttributeSnapshot> attributes(LivingEntity living) {
        List<ClientboundUpdateAttributesPacket.AttributeSnapshot> snapshots = new ArrayList<>();
        for (AttributeInstance instance : living.getAttributes().getSyncableAttributes())
            snapshots.add(new ClientboundUpdateAttributesPacket.AttributeSnapshot(instance.getAttribute(), instance.getBaseValue(), List.copyOf(instance.getModifiers())));
        return snapshots;
    }
}
