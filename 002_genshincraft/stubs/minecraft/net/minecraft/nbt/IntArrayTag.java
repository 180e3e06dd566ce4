// Stand-in for Minecraft's IntArrayTag: an array of ints (a UUID is kept as four).
package net.minecraft.nbt;

public class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        // The caller's array is kept as it is, not copied, so later changes to it show through.
        this.data = data;
    }

    public int[] getAsIntArray() {
        return this.data;
    }
}
