// Stand-in for Minecraft's TallGrassBlock (short grass): only the members this project calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Short plant block whose outline is smaller than a full block. Its codec and shape are shared
 * constants, and every state returns the same shape.
 */
public class TallGrassBlock extends BushBlock {
    public static final MapCodec<TallGrassBlock> CODEC = simpleCodec(TallGrassBlock::new);
    /**
     * Box coordinates are in sixteenths of a block: 2 to 14 across x and z and 0 to 13 upward, a
     * centred 12 by 13 by 12 box. It is also the collision shape unless the properties call
     * noCollission, since getCollisionShape falls back to getShape.
     */
    protected static final VoxelShape SHAPE = Block.box(2.0, 0.0, 2.0, 14.0, 13.0, 14.0);

    public TallGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<TallGrassBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
