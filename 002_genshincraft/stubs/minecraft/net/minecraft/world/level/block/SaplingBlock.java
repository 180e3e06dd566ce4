// Stand-in for Minecraft's SaplingBlock: only the members this project calls. A sapling in light
// grows in two stages, on one random tick in seven or on bone meal (45%), into its grower's tree.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Sapling that grows in two steps held in STAGE. The first advance only flips STAGE from 0 to 1,
 * and the second asks the tree grower to put a tree in its place. Random ticks and successful bone
 * meal both go through advanceTree, so each moves the sapling exactly one step. A fresh sapling
 * therefore needs two advances before any tree appears.
 */
public class SaplingBlock extends BushBlock implements BonemealableBlock {
    /**
     * Saved as the grower's name under tree, plus the shared properties. Decoding fails for any
     * name that no TreeGrower has registered.
     */
    public static final MapCodec<SaplingBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            TreeGrower.CODEC.fieldOf("tree").forGetter(block -> block.treeGrower),
            propertiesCodec()
    ).apply(instance, SaplingBlock::new));
    // The game's BlockStateProperties.STAGE.
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1);
    protected final TreeGrower treeGrower;

    public SaplingBlock(TreeGrower treeGrower, BlockBehaviour.Properties properties) {
        super(properties);
        this.treeGrower = treeGrower;
        // Saplings start at stage 0; STAGE must be added in createBlockStateDefinition below for
        // this setValue to work.
        this.registerDefaultState(this.stateDefinition.any().setValue(STAGE, 0));
    }

    @Override
    public MapCodec<? extends SaplingBlock> codec() {
        return CODEC;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Light is read at the block above and must be at least 9. With enough light, one random
        // tick in seven advances the sapling, about 14% of ticks.
        if (level.getMaxLocalRawBrightness(pos.above()) >= 9 && random.nextInt(7) == 0) {
            this.advanceTree(level, pos, state, random);
        }
    }

    public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        if (state.getValue(STAGE) == 0) {
            // Only the stage changes here. No tree is placed until the next advance.
            level.setBlock(pos, state.setValue(STAGE, 1), 4);
        } else {
            // If the grower cannot place a tree, it restores this stage-1 state. The sapling then
            // stays put and can try again on a later advance.
            this.treeGrower.growTree(level, level.getChunkSource().getGenerator(), pos, state, random);
        }
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        // Bone meal can always be applied, even at stage 1; whether it does anything is decided by
        // isBonemealSuccess.
        return true;
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Uses the level's own random, not the one passed in. On average 45 uses in 100 go on to
        // performBonemeal.
        return level.random.nextFloat() < 0.45;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        this.advanceTree(level, pos, state, random);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(STAGE);
    }
}
