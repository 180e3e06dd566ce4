// Stand-in for Minecraft's Tag (NBT): only the members this project uses.
package net.minecraft.nbt;

public interface Tag {
    int TAG_INT = 3;
    int TAG_COMPOUND = 10;
}
