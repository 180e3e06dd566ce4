// Stand-in for Minecraft's FeatureFlags: only the members this project calls.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet VANILLA_SET = new FeatureFlagSet();
    /**
     * The same object as VANILLA_SET, so the two are always equal.
     */
    public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;
}
