// Stand-in for Minecraft's ListTag: only the members this project calls.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class ListTag extends CollectionTag<Tag> {
    /**
     * The backing list accepts any mix of tag types, because nothing here checks that elements
     * share one type.
     */
    private final List<Tag> list = new ArrayList<>();

    public ListTag() {
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public Tag get(int index) {
        return list.get(index);
    }

    @Override
    public Tag set(int index, Tag tag) {
        return list.set(index, tag);
    }

    @Override
    public void add(int index, Tag tag) {
        // Inserting shifts later elements up, and an index outside 0 to size throws
        // IndexOutOfBoundsException.
        list.add(index, tag);
    }

    @Override
    public Tag remove(int index) {
        return list.remove(index);
    }

    public double getDouble(int index) {
        // Never throws. An out-of-range index or a non-numeric element gives 0.0, so getDouble(5)
        // on a three-element list returns 0.0.
        return index >= 0 && index < list.size() && list.get(index) instanceof NumericTag number ? number.getAsDouble() : 0.0;
    }

    public float getFloat(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof NumericTag number ? number.getAsFloat() : 0.0F;
    }

    public CompoundTag getCompound(int index) {
        // A missing or non-compound element gives a fresh empty CompoundTag that is not put into
        // the list, so changes to it are not kept.
        return index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
