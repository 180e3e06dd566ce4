// Stand-in for Minecraft's MobEffectCategory: only the members this project calls.
package net.minecraft.world.effect;

/**
 * Declaration order fixes ordinal(); the constants carry no other data.
 */
public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL;
}
