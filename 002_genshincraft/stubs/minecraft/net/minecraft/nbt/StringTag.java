// Stand-in for Minecraft's StringTag: one string.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag valueOf(String data) {
        return new StringTag(data);
    }

    public String getAsString() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        // Equality compares the text content, and hashCode uses the string's hash, so equal tags
        // hash alike.
        return other instanceof StringTag tag && tag.data.equals(this.data);
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        // Wraps the text in double quotes, so abc prints as "abc". This is the form NbtOps error
        // messages show when they concatenate a tag.
        return '"' + this.data + '"';
    }
}
