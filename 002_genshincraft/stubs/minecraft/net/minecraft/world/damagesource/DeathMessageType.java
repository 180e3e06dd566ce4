// Stand-in for Minecraft's DeathMessageType: only the members this project calls.
package net.minecraft.world.damagesource;

public enum DeathMessageType {
    DEFAULT,
    FALL_VARIANTS,
    INTENTIONAL_GAME_DESIGN;
}
