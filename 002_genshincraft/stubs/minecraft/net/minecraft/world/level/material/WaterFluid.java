// Stand-in for Minecraft's WaterFluid: only the members this project calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class WaterFluid extends FlowingFluid {
    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        // Every water state gives the default water block.
        return Blocks.WATER.defaultBlockState();
    }

    public static class Source extends WaterFluid {
    }
}
