// Stand-in for Minecraft's FriendlyByteBuf: only the members this project calls (netty's own reads and writes share the wrapped buffer's bytes).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Reads and writes go to the wrapped buffer's bytes, while this view keeps its own reader and
 * writer indices.
 */
public class FriendlyByteBuf extends DuplicatedByteBuf {
    public FriendlyByteBuf(ByteBuf source) {
        super(source);
    }

    public <T extends Enum<T>> T readEnum(Class<T> enumClass) {
        // Reads a VarInt ordinal and indexes the enum's constants. Both sides must use the same
        // constant order, and an ordinal past the end throws ArrayIndexOutOfBoundsException.
        return enumClass.getEnumConstants()[ByteBufCodecs.VAR_INT.decode(this)];
    }

    public FriendlyByteBuf writeEnum(Enum<?> value) {
        // Writes the ordinal as a VarInt, which readEnum reverses.
        ByteBufCodecs.VAR_INT.encode(this, value.ordinal());
        return this;
    }

    public ResourceLocation readResourceLocation() {
        return ResourceLocation.STREAM_CODEC.decode(this);
    }

    public FriendlyByteBuf writeResourceLocation(ResourceLocation resourceLocation) {
        ResourceLocation.STREAM_CODEC.encode(this, resourceLocation);
        return this;
    }

    public Vec3 readVec3() {
        // Reads three doubles in x, y, z order, 24 bytes in all.
        return new Vec3(readDouble(), readDouble(), readDouble());
    }

    public Vector3f readVector3f() {
        return new Vector3f(readFloat(), readFloat(), readFloat());
    }

    public void writeVector3f(Vector3f vector3f) {
        // Writes x, y, z as floats, 12 bytes, in the order readVector3f reads them back.
        writeFloat(vector3f.x());
        writeFloat(vector3f.y());
        writeFloat(vector3f.z());
    }
}
