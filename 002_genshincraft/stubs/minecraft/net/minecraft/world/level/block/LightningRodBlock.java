// Stand-in for Minecraft's LightningRodBlock: only the members this project calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Has no fields of its own, so simpleCodec over the properties is enough to rebuild it.
 */
public class LightningRodBlock extends RodBlock {
    public static final MapCodec<LightningRodBlock> CODEC = simpleCodec(LightningRodBlock::new);

    public LightningRodBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<LightningRodBlock> codec() {
        return CODEC;
    }

    // The real method powers the rod and schedules its reset tick; the stand-in's rod has no powered state.
    public void onLightningStrike(BlockState state, Level level, BlockPos pos) {
    }
}
