// Stand-in for Minecraft's LongTag: one long value.
package net.minecraft.nbt;

/**
 * A LongTag holds one 64-bit long, and valueOf allocates a new tag per call.
 */
public class LongTag extends NumericTag {
    private final long data;

    LongTag(long data) {
        this.data = data;
    }

    public static LongTag valueOf(long data) {
        return new LongTag(data);
    }

    @Override
    public Number getAsNumber() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to another LongTag with the same long, never to a numeric tag of another
        // class.
        return other instanceof LongTag tag && tag.data == this.data;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.data);
    }
}
