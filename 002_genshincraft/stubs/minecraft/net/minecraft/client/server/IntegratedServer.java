// Stand-in for Minecraft's IntegratedServer: the single-player server, with one superflat overworld.
package net.minecraft.client.server;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.storage.ServerLevelData;

public class IntegratedServer extends MinecraftServer {
    @Override
    protected void loadLevel() {
        GameRules gameRules = new GameRules();
        // ServerLevelData is implemented here by a lambda, so each call hands back this same
        // GameRules instance.
        ServerLevelData levelData = () -> gameRules;
        DimensionType overworld = new DimensionType(-64, 384);
        // A superflat world of plains.
        FlatLevelSource generator = new FlatLevelSource(new FixedBiomeSource(this.registryAccess().registryOrThrow(Registries.BIOME).getHolderOrThrow(Biomes.PLAINS)));
        // Runnable::run as the executor runs each task immediately on the calling thread instead
        // of queueing it.
        ServerLevel level = new ServerLevel(this, Runnable::run, null, levelData, Level.OVERWORLD, new LevelStem(Holder.direct(overworld), generator), null, false, 0L, List.of(), true, null);
        this.levels.put(Level.OVERWORLD, level);
    }
}
