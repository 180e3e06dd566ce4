// Stand-in for Minecraft's GrassBlock: only the members this project calls. Bone meal on it grows
// short grass around (the game also tries the biome's flowers, one try in eight, and grows short
// grass into tall grass; the stand-in grows short grass only).
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class GrassBlock extends Block implements BonemealableBlock {
    public static final MapCodec<GrassBlock> CODEC = simpleCodec(GrassBlock::new);

    public GrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<GrassBlock> codec() {
        return CODEC;
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Bone meal needs air directly above; any other block there refuses it.
        return level.getBlockState(pos.above()).isAir();
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        return true;
    }

    // 128 tries, the i-th walking i / 16 random steps (to a neighbour, now and then a block up or
    // down) from the block above over grass (a block with a collision shape stops it); where a try
    // ends in air, the grass_bonemeal feature is placed.
    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos above = pos.above();
        // Looked up once. If the feature is not registered, the loop still walks but places
        // nothing.
        Optional<Holder.Reference<PlacedFeature>> grass = level.registryAccess().registryOrThrow(Registries.PLACED_FEATURE).getHolder(VegetationPlacements.GRASS_BONEMEAL);
        tries:
        for (int i = 0; i < 128; i++) {
            BlockPos at = above;
            // Steps grow with the try: tries 0 to 15 take none and stay right above, and tries 112
            // to 127 take seven.
            for (int j = 0; j < i / 16; j++) {
                at = at.offset(random.nextInt(3) - 1, random.nextInt(4) == 0 ? random.nextInt(3) - 1 : 0, random.nextInt(3) - 1);
                // A step that leaves this grass underfoot or lands in a block with collision
                // abandons the whole try.
                if (!level.getBlockState(at.below()).is(this) || !level.getBlockState(at).getCollisionShape(level, at).toAabbs().isEmpty()) {
                    continue tries;
                }
            }
            // An end that is not air, such as grass grown there by an earlier try, gets nothing.
            if (level.getBlockState(at).isAir() && grass.isPresent()) {
                grass.get().value().place(level, level.getChunkSource().getGenerator(), random, at);
            }
        }
    }
}
