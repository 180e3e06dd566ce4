/*
 * Defines a small non-colliding bush whose outline is a 6x10-pixel column centered in the block.
 * getShape reads the offset that the block's offset type gives for this position and moves the
 * fixed box by it, so the outline follows the drawn plant. The codec rebuilds the block from its
 * properties alone.
 */
package net.galtevik.genshincraft.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public class PlantBlock extends BushBlock {

    private static final MapCodec<PlantBlock> CODEC = simpleCodec(PlantBlock::new);
    /**
     * Block.box works in pixel units from 0 to 16. Here x and z run from 5 to 11 and the height is
     * 10, which makes the column 6 wide and 10 tall.
     */
    protected static final VoxelShape SHAPE = Block.box(5, 0, 5, 11, 10, 11);

    public PlantBlock(BlockBehaviour.Properties settings) {
        super(settings);
    }

    @Override
    @NotNull
    protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The offset is zero when the properties set no offset type. Wolfhook uses XZ, so its box
        // only moves sideways.
        Vec3 offset = state.getOffset(world, pos);
        return SHAPE.move(offset.x, offset.y, offset.z);
    }

    @Override
    @NotNull
    protected MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }
}
