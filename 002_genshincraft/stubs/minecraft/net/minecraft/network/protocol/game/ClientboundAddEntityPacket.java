// Stand-in for Minecraft's ClientboundAddEntityPacket: only the members this project and the game stand-in use.
package net.minecraft.network.protocol.game;

import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * Carries a newly spawned entity's id, UUID, type, position, motion, rotation and an extra int to
 * the client. The public constructors read those values from an Entity. STREAM_CODEC writes them
 * through write and reads them back through the private buffer constructor in the same field
 * order, and handle passes the packet to the listener's handleAddEntity.
 */
public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundAddEntityPacket> STREAM_CODEC = StreamCodec.ofMember(ClientboundAddEntityPacket::write, ClientboundAddEntityPacket::new);
    private final int id;
    private final UUID uuid;
    private final EntityType<?> type;
    private final double x;
    private final double y;
    private final double z;
    private final Vec3 movement;
    private final float xRot;
    private final float yRot;
    private final int data;

    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
        // The extra data defaults to 0 when the caller gives none.
        this(entity, serverEntity, 0);
    }

    /**
     * Every field except data is read from entity at the time the packet is made.
     */
    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity, int data) {
        this.id = entity.getId();
        this.uuid = entity.getUUID();
        this.type = entity.getType();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
        this.movement = entity.getDeltaMovement();
        this.xRot = entity.getXRot();
        this.yRot = entity.getYRot();
        this.data = data;
    }

    /**
     * Reads the fields in exactly the order write puts them down, so a change to either method
     * must be matched in the other, or later fields are read from the wrong bytes.
     */
    private ClientboundAddEntityPacket(RegistryFriendlyByteBuf buffer) {
        this.id = buffer.readInt();
        // The UUID is sent as two longs, most significant half first, matching write.
        this.uuid = new UUID(buffer.readLong(), buffer.readLong());
        // The entity type is sent as its numeric id in BuiltInRegistries.ENTITY_TYPE, as a fixed
        // four-byte int rather than a VAR_INT.
        this.type = BuiltInRegistries.ENTITY_TYPE.byId(buffer.readInt());
        this.x = buffer.readDouble();
        this.y = buffer.readDouble();
        this.z = buffer.readDouble();
        // This reads back the movement that write sends as three doubles, in x, y, z order.
        this.movement = buffer.readVec3();
        this.xRot = buffer.readFloat();
        this.yRot = buffer.readFloat();
        this.data = buffer.readInt();
    }

    private void write(RegistryFriendlyByteBuf buffer) {
        // The byte layout is: int id (4), UUID longs (16), type id (4), three position doubles
        // (24), three movement doubles (24), two rotation floats (8) and int data (4), which makes
        // 84 bytes.
        buffer.writeInt(id);
        buffer.writeLong(uuid.getMostSignificantBits());
        buffer.writeLong(uuid.getLeastSignificantBits());
        buffer.writeInt(BuiltInRegistries.ENTITY_TYPE.getId(type));
        buffer.writeDouble(x);
        buffer.writeDouble(y);
        buffer.writeDouble(z);
        buffer.writeDouble(movement.x);
        buffer.writeDouble(movement.y);
        buffer.writeDouble(movement.z);
        buffer.writeFloat(xRot);
        buffer.writeFloat(yRot);
        buffer.writeInt(data);
    }

    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleAddEntity(this);
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public EntityType<?> getType() {
        return type;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 getMovement() {
        return movement;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public int getData() {
        return data;
    }
}
