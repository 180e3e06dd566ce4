// Stand-in for Minecraft's RodBlock: only the members this project calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Adds nothing to DirectionalBlock; subclasses must still supply a codec of a RodBlock type.
 */
public abstract class RodBlock extends DirectionalBlock {
    protected RodBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends RodBlock> codec();
}
