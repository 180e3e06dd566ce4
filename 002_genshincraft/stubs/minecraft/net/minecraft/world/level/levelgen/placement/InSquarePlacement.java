// Stand-in for Minecraft's InSquarePlacement: moves the position to a random column of its chunk.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/**
 * Moves x and z each forward by 0 to 15 at random and leaves y as it is. Applied to a chunk's
 * corner, this picks one of that chunk's 256 columns.
 */
public class InSquarePlacement extends PlacementModifier {
    /**
     * The modifier has no fields, so one shared instance serves every decode, and the data form is
     * just the type id.
     */
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();
    public static final MapCodec<InSquarePlacement> CODEC = MapCodec.unit(() -> INSTANCE);

    @Override
    public Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos) {
        // The x offset is drawn before the z offset, so with the same random source the chosen
        // column is repeatable.
        return Stream.of(new BlockPos(pos.getX() + random.nextInt(16), pos.getY(), pos.getZ() + random.nextInt(16)));
    }

    @Override
    protected MapCodec<? extends PlacementModifier> codec() {
        return CODEC;
    }
}
