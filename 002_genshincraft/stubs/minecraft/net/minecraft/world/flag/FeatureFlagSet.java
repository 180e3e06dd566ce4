// Stand-in for Minecraft's FeatureFlagSet: only the members this project calls.
package net.minecraft.world.flag;

/**
 * Carries no flags, so sets can only be told apart by identity.
 */
public final class FeatureFlagSet {
}
