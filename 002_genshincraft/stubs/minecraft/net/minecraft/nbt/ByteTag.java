// Stand-in for Minecraft's ByteTag: one byte value.
package net.minecraft.nbt;

/**
 * Holds one byte that never changes. valueOf creates a new instance on each call, so tags must be
 * compared with equals, not ==.
 */
public class ByteTag extends NumericTag {
    private final byte data;

    ByteTag(byte data) {
        this.data = data;
    }

    public static ByteTag valueOf(byte data) {
        return new ByteTag(data);
    }

    @Override
    public Number getAsNumber() {
        // Returns the byte boxed as a Byte.
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        // Only another ByteTag can be equal. A numeric tag of another kind holding the same value
        // is not equal.
        return other instanceof ByteTag tag && tag.data == this.data;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(this.data);
    }
}
