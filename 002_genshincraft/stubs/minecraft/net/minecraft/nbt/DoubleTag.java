// Stand-in for Minecraft's DoubleTag: one double value.
package net.minecraft.nbt;

/**
 * Each call to valueOf builds a new tag, with no cache, so identical values give distinct objects
 * that are still equal.
 */
public class DoubleTag extends NumericTag {
    private final double data;

    DoubleTag(double data) {
        this.data = data;
    }

    public static DoubleTag valueOf(double data) {
        return new DoubleTag(data);
    }

    @Override
    public Number getAsNumber() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another DoubleTag, so an IntTag holding 1 is never equal to a DoubleTag
        // holding 1.0.
        return other instanceof DoubleTag tag && tag.data == this.data;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.data);
    }
}
