// Stand-in for Minecraft's HorizontalDirectionalBlock: only the members this project calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Base for blocks turned to one of four compass sides. Each subclass must supply its own codec,
 * since this type leaves it abstract.
 */
public abstract class HorizontalDirectionalBlock extends Block {
    /**
     * Only the four horizontal directions are allowed values, so UP and DOWN can never be stored
     * in this property.
     */
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    protected HorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected abstract MapCodec<? extends HorizontalDirectionalBlock> codec();
}
