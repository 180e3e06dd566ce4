// Stand-in for Minecraft's CompoundTag: only the members this project calls (tags by name in a plain map).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps tags in insertion order, which getAllKeys and toString follow.
 */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    public boolean isEmpty() {
        return this.tags.isEmpty();
    }

    /**
     * Map.keySet is a live view, so removing a key through it also removes that tag.
     */
    public Set<String> getAllKeys() {
        return this.tags.keySet();
    }

    @Nullable
    public Tag put(String key, Tag value) {
        return tags.put(key, value);
    }

    @Nullable
    public Tag get(String key) {
        return tags.get(key);
    }

    public void putInt(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public int getInt(String key) {
        // Numeric getters return 0 when the key is missing or holds a non-numeric tag, so a
        // missing key cannot be told apart from a stored zero.
        return tags.get(key) instanceof NumericTag number ? number.getAsInt() : 0;
    }

    /**
     * Only the key's presence is checked; tagType does not take part.
     */
    public boolean contains(String key, int tagType) {
        return tags.containsKey(key);
    }

    public void putShort(String key, short value) {
        tags.put(key, ShortTag.valueOf(value));
    }

    public short getShort(String key) {
        return tags.get(key) instanceof NumericTag number ? number.getAsNumber().shortValue() : 0;
    }

    public void putFloat(String key, float value) {
        tags.put(key, FloatTag.valueOf(value));
    }

    public float getFloat(String key) {
        return tags.get(key) instanceof NumericTag number ? number.getAsFloat() : 0.0F;
    }

    public void putDouble(String key, double value) {
        tags.put(key, DoubleTag.valueOf(value));
    }

    public double getDouble(String key) {
        return tags.get(key) instanceof NumericTag number ? number.getAsDouble() : 0.0;
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, ByteTag.valueOf((byte) (value ? 1 : 0)));
    }

    public boolean getBoolean(String key) {
        // Any numeric tag whose byte value is not 0 reads as true.
        return tags.get(key) instanceof NumericTag number && number.getAsByte() != 0;
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag value ? value.getAsString() : "";
    }

    public void putUUID(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        // Stores the UUID as four ints, from the most significant bits to the least. Example: most
        // bits 0x0000000100000002 become the ints 1 and 2.
        tags.put(key, new IntArrayTag(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean hasUUID(String key) {
        // True only for an int array tag with exactly four elements, which is the shape putUUID
        // writes.
        return tags.get(key) instanceof IntArrayTag array && array.getAsIntArray().length == 4;
    }

    public UUID getUUID(String key) {
        int[] ints = ((IntArrayTag) tags.get(key)).getAsIntArray();
        // Masking each low int with 0xFFFFFFFFL stops sign extension. Without it, a low int of -1
        // would set all 64 bits. A missing key or another tag kind throws here, so check hasUUID
        // first.
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public CompoundTag getCompound(String key) {
        // A missing key or another tag kind yields a new empty compound that is not stored, so
        // writes into it are lost. getList behaves the same way.
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag getList(String key, int tagType) {
        return tags.get(key) instanceof ListTag tag ? tag : new ListTag();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    @Override
    public String toString() {
        return this.tags.toString();
    }
}
