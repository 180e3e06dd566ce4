// Stand-in for Minecraft's WorldgenRandom: only the members this project calls; the random a
// structure is generated with.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.RandomSource;

public class WorldgenRandom {
    private final RandomSource randomSource;

    public WorldgenRandom(RandomSource randomSource) {
        this.randomSource = randomSource;
    }

    public int nextInt(int bound) {
        return this.randomSource.nextInt(bound);
    }
}
