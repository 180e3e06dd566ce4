// Stand-in for Minecraft's DirectionalBlock: only the members this project calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Abstract, so each subclass must supply its own codec narrowed to a DirectionalBlock type.
 */
public abstract class DirectionalBlock extends Block {
    protected DirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends DirectionalBlock> codec();
}
