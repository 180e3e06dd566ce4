// Stand-in for Minecraft's PackResources: only the members this project needs.
package net.minecraft.server.packs;

/**
 * No members; only the type is referred to.
 */
public interface PackResources {
}
