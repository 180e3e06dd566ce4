// Stand-in for Minecraft's DamageEffects: only the members this project calls.
package net.minecraft.world.damagesource;

public enum DamageEffects {
    HURT,
    THORNS,
    DROWNING,
    BURNING,
    POKING,
    FREEZING;
}
