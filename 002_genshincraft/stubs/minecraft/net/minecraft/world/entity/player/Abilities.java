// Stand-in for Minecraft's Abilities: only the members this project calls.
package net.minecraft.world.entity.player;

/**
 * Plain mutable flags, all false until set; Player reads invulnerable and instabuild.
 */
public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean instabuild;

    public Abilities() {
    }
}
