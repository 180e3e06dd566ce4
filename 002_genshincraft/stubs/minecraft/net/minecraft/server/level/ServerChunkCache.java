// Stand-in for Minecraft's ServerChunkCache: only the members this project and the game stand-in
// call; the level's chunk generator and the random state it generates with.
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;

public class ServerChunkCache {
    private final ChunkGenerator generator;
    /**
     * Made once with the cache and returned on every call, so all callers share one random state.
     */
    private final RandomState randomState = new RandomState();

    public ServerChunkCache(ChunkGenerator generator) {
        // The generator comes from the level's LevelStem.
        this.generator = generator;
    }

    public ChunkGenerator getGenerator() {
        return this.generator;
    }

    public RandomState randomState() {
        return this.randomState;
    }
}
