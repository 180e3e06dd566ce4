// Stand-in for Minecraft's IntTag: one int value.
package net.minecraft.nbt;

/**
 * An IntTag holds one 32-bit int, and valueOf creates a fresh tag each time.
 */
public class IntTag extends NumericTag {
    private final int data;

    IntTag(int data) {
        this.data = data;
    }

    public static IntTag valueOf(int data) {
        return new IntTag(data);
    }

    @Override
    public Number getAsNumber() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        // Only another IntTag with the same int is equal, so a LongTag holding 3 does not match an
        // IntTag holding 3.
        return other instanceof IntTag tag && tag.data == this.data;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.data);
    }
}
