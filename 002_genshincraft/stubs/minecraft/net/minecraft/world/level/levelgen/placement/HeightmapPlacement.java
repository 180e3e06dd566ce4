// Stand-in for Minecraft's HeightmapPlacement: moves the position up or down to the heightmap.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * Replaces the position's y with the height the chosen heightmap reports at the same x and z. The
 * x and z are kept as they are.
 */
public class HeightmapPlacement extends PlacementModifier {
    /**
     * Data form: {"heightmap": the serialized name of a Heightmap.Types value}.
     */
    public static final MapCodec<HeightmapPlacement> CODEC = StringRepresentable.fromEnum(Heightmap.Types::values).fieldOf("heightmap").xmap(HeightmapPlacement::new, placement -> placement.heightmap);
    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) {
        this.heightmap = heightmap;
    }

    @Override
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
        // The height comes through the context, which asks the level at this column.
        int y = context.getHeight(this.heightmap, pos.getX(), pos.getZ());
        // A height at or below the level's minimum build height drops the position. With a minimum
        // of -64, a reported height of -64 gives no position and -63 keeps it.
        return y > context.getLevel().getMinBuildHeight() ? Stream.of(new BlockPos(pos.getX(), y, pos.getZ())) : Stream.empty();
    }

    @Override
    protected MapCodec<? extends PlacementModifier> codec() {
        return CODEC;
    }
}
