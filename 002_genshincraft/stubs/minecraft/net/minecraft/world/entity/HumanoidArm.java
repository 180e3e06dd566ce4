// Stand-in for Minecraft's HumanoidArm: only the members this project calls.
package net.minecraft.world.entity;

/**
 * RIGHT is the only value, so any non-null main arm is RIGHT.
 */
public enum HumanoidArm {
    RIGHT;
}
