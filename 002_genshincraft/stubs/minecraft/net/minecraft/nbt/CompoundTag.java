// Stand-in for Minecraft's CompoundTag: only the members this project calls (values are kept in a plain map).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public CompoundTag() {
    }

    @Nullable
    public Tag put(String key, Tag value) {
        return tags.put(key, value) instanceof Tag previous ? previous : null;
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public int getInt(String key) {
        return tags.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public boolean contains(String key, int tagType) {
        return tags.containsKey(key);
    }

    public void putFloat(String key, float value) {
        tags.put(key, value);
    }

    public float getFloat(String key) {
        return tags.get(key) instanceof Number number ? number.floatValue() : 0.0F;
    }

    public void putDouble(String key, double value) {
        tags.put(key, value);
    }

    public double getDouble(String key) {
        return tags.get(key) instanceof Number number ? number.doubleValue() : 0.0;
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public boolean getBoolean(String key) {
        return tags.get(key) instanceof Boolean value && value;
    }

    public String getString(String key) {
        return tags.get(key) instanceof String value ? value : "";
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, value);
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof UUID;
    }

    public UUID getUUID(String key) {
        return (UUID) tags.get(key);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag getList(String key, int tagType) {
        return tags.get(key) instanceof ListTag tag ? tag : new ListTag();
    }

    public void remove(String key) {
        tags.remove(key);
    }
}
