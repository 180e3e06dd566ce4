// Stand-in for Minecraft's FoliagePlacer: only the kind the data files use (blobs), with a radius
// and an offset from the top of the trunk.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public abstract class FoliagePlacer {
    // Data form: {"type": id, "radius": n, "offset": n, ...}; the game's radius and offset may be
    // int providers, the stand-in reads constant ones. The game keeps the types in a registry; the
    // stand-in names the one read here.
    public static final Codec<FoliagePlacer> CODEC = ResourceLocation.CODEC.<MapCodec<? extends FoliagePlacer>>flatXmap(
            id -> Optional.<MapCodec<? extends FoliagePlacer>>ofNullable(types().get(id)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown foliage placer type " + id)),
            codec -> types().entrySet().stream().filter(entry -> entry.getValue() == codec).findFirst().map(entry -> DataResult.success(entry.getKey())).orElseGet(() -> DataResult.error(() -> "Unknown foliage placer type")))
            .dispatch(FoliagePlacer::codec, codec -> codec);
    protected final int radius;
    protected final int offset;

    /**
     * Builds a new map on each call. The codec finds a placer's id by comparing codecs by
     * identity, so codec() must return the same instance listed here.
     */
    private static Map<ResourceLocation, MapCodec<? extends FoliagePlacer>> types() {
        return Map.of(ResourceLocation.withDefaultNamespace("blob_foliage_placer"), BlobFoliagePlacer.CODEC);
    }

    /**
     * Radius and offset are constants, fixed for the placer's lifetime.
     */
    public FoliagePlacer(int radius, int offset) {
        this.radius = radius;
        this.offset = offset;
    }

    /** Places the crown around the top of the trunk (the position just above it). */
    public abstract void createFoliage(WorldGenLevel level, RandomSource random, BlockStateProvider foliageProvider, BlockPos top);

    /**
     * Must return a codec listed in types(), or encoding fails with an unknown foliage placer type
     * error.
     */
    protected abstract MapCodec<? extends FoliagePlacer> codec();
}
