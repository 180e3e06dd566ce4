// Stand-in for Minecraft's ShortTag: one short value.
package net.minecraft.nbt;

/**
 * A ShortTag holds one 16-bit short, and valueOf makes a new tag on each call.
 */
public class ShortTag extends NumericTag {
    private final short data;

    ShortTag(short data) {
        this.data = data;
    }

    public static ShortTag valueOf(short data) {
        return new ShortTag(data);
    }

    @Override
    public Number getAsNumber() {
        // The short is boxed as a Short, which the NumericTag getters widen or narrow as needed.
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another ShortTag with the same short, so an IntTag of the same number does
        // not match.
        return other instanceof ShortTag tag && tag.data == this.data;
    }

    @Override
    public int hashCode() {
        return Short.hashCode(this.data);
    }
}
