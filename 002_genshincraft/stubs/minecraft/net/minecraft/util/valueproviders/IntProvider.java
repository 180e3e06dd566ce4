// Stand-in for Minecraft's IntProvider: only the members this project calls.
package net.minecraft.util.valueproviders;

/**
 * Abstract with no members; it serves only as a type.
 */
public abstract class IntProvider {
}
