// Stand-in for Minecraft's MoverType: only the members this project calls.
package net.minecraft.world.entity;

public enum MoverType {
    /**
     * The only constant, so every caller passes SELF.
     */
    SELF;
}
