// Stand-in for Minecraft's NumericTag: a number tag, read as any number type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    protected NumericTag() {
    }

    /**
     * Each subclass boxes its own value. The getters below use Number's narrowing conversions, so
     * a DoubleTag of 300.7 gives getAsInt 300 and getAsByte 44.
     */
    public abstract Number getAsNumber();

    public int getAsInt() {
        return this.getAsNumber().intValue();
    }

    public long getAsLong() {
        return this.getAsNumber().longValue();
    }

    public float getAsFloat() {
        return this.getAsNumber().floatValue();
    }

    public double getAsDouble() {
        return this.getAsNumber().doubleValue();
    }

    public byte getAsByte() {
        return this.getAsNumber().byteValue();
    }

    @Override
    public String toString() {
        // Prints the boxed value with no type suffix, so a FloatTag of 1.5 and a DoubleTag of 1.5
        // both print 1.5.
        return String.valueOf(this.getAsNumber());
    }
}
