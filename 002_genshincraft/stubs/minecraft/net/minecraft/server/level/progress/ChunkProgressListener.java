// Stand-in for Minecraft's ChunkProgressListener: only the members this project needs.
package net.minecraft.server.level.progress;

/**
 * No members; only the type is referred to.
 */
public interface ChunkProgressListener {
}
