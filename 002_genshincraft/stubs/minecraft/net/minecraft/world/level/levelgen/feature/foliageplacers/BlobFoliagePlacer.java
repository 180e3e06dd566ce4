// Stand-in for Minecraft's BlobFoliagePlacer: "height" layers of leaves downwards from the top,
// squares of the radius (one less on the top layer) with their corners left out on the top layer
// and, by chance, below it. Leaves go only where there is air.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class BlobFoliagePlacer extends FoliagePlacer {
    public static final MapCodec<BlobFoliagePlacer> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("radius").forGetter(placer -> placer.radius),
            Codec.INT.fieldOf("offset").forGetter(placer -> placer.offset),
            Codec.INT.fieldOf("height").forGetter(placer -> placer.height)
    ).apply(instance, BlobFoliagePlacer::new));
    protected final int height;

    public BlobFoliagePlacer(int radius, int offset, int height) {
        super(radius, offset);
        this.height = height;
    }

    @Override
    public void createFoliage(WorldGenLevel level, RandomSource random, BlockStateProvider foliageProvider, BlockPos top) {
        for (int layer = 0; layer < this.height; layer++) {
            // Layer 0 is at top + offset, and each later layer is one lower. For example, offset 0
            // and height 3 cover top, top - 1 and top - 2.
            int y = this.offset - layer;
            // The top layer shrinks by one but never below zero. For example, radius 2 gives a 3x3
            // top layer and 5x5 layers below.
            int r = layer == 0 ? Math.max(this.radius - 1, 0) : this.radius;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Corners are always skipped on the top layer and skipped half the time below
                    // it. A radius of 0 keeps its single block.
                    if (r > 0 && Math.abs(dx) == r && Math.abs(dz) == r && (layer == 0 || random.nextInt(2) == 0)) {
                        continue;
                    }
                    BlockPos pos = top.offset(dx, y, dz);
                    // Leaves never replace a block that is not air, including the trunk.
                    if (level.getBlockState(pos).isAir()) {
                        level.setBlock(pos, foliageProvider.getState(random, pos), 19);
                    }
                }
            }
        }
    }

    @Override
    protected MapCodec<? extends FoliagePlacer> codec() {
        return CODEC;
    }
}
