// Stand-in for Minecraft's PlacementContext: the level a placed feature is placed in.
package net.minecraft.world.level.levelgen.placement;

import java.util.Optional;

import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Carries only the level. The generator and the top feature passed to the constructor are not
 * stored here.
 */
public class PlacementContext {
    private final WorldGenLevel level;

    public PlacementContext(WorldGenLevel level, ChunkGenerator generator, Optional<PlacedFeature> topFeature) {
        this.level = level;
    }

    public WorldGenLevel getLevel() {
        return this.level;
    }

    /**
     * Delegates to the level, so HeightmapPlacement reads the same height that the level reports
     * for that column.
     */
    public int getHeight(Heightmap.Types heightmap, int x, int z) {
        return this.level.getHeight(heightmap, x, z);
    }
}
