// Stand-in for Minecraft's FloatTag: one float value.
package net.minecraft.nbt;

/**
 * A FloatTag holds a 32-bit float, and valueOf returns a new instance on every call.
 */
public class FloatTag extends NumericTag {
    private final float data;

    FloatTag(float data) {
        this.data = data;
    }

    public static FloatTag valueOf(float data) {
        return new FloatTag(data);
    }

    @Override
    public Number getAsNumber() {
        // The float is boxed as a Float, so getAsDouble on 0.1F gives the widened float value, not
        // 0.1.
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        // Equality needs the same tag class, so a FloatTag never equals a DoubleTag holding the
        // same number.
        return other instanceof FloatTag tag && tag.data == this.data;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.data);
    }
}
