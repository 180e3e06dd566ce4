// Stand-in for Minecraft's HolderOwner: only the members this project calls.
package net.minecraft.core;

/**
 * Has no members; it is only passed to holder and tag-set constructors.
 */
public interface HolderOwner<T> {
}
