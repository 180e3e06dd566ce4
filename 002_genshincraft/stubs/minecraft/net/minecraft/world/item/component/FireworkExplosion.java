// Stand-in for Minecraft's FireworkExplosion: only the members this project calls.
package net.minecraft.world.item.component;

import it.unimi.dsi.fastutil.ints.IntList;

public record FireworkExplosion(FireworkExplosion.Shape shape, IntList colors, IntList fadeColors, boolean hasTrail, boolean hasTwinkle) {
    public static final FireworkExplosion DEFAULT = new FireworkExplosion(FireworkExplosion.Shape.SMALL_BALL, IntList.of(), IntList.of(), false, false);

    public static enum Shape {
        SMALL_BALL,
        LARGE_BALL,
        STAR,
        CREEPER,
        BURST;
    }
}
