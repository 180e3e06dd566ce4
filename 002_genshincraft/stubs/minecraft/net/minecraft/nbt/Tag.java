// Stand-in for Minecraft's Tag (NBT): only the members this project uses.
package net.minecraft.nbt;

public interface Tag {
}
