// Stand-in for Minecraft's EmptyFluid: the fluid state of every block that holds no fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class EmptyFluid extends Fluid {
    @Override
    protected boolean isEmpty() {
        // The only fluid here that reports empty. FluidState.isEmpty relies on this.
        return true;
    }

    @Override
    protected BlockState createLegacyBlock(FluidState state) {
        return Blocks.AIR.defaultBlockState();
    }
}
