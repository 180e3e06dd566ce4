// Stand-in for Minecraft's FireworkExplosion: only the members this project calls.
package net.minecraft.world.item.component;

public record FireworkExplosion() {
    /**
     * A record with no fields: every instance equals DEFAULT.
     */
    public static final FireworkExplosion DEFAULT = new FireworkExplosion();
}
