// Stand-in for Minecraft's PowderSnowBlock: an entity inside is in powder snow (and freezes over time).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class PowderSnowBlock extends Block {
    public PowderSnowBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        // Sets the flag on every call, whatever the entity's equipment or state.
        entity.setIsInPowderSnow(true);
    }
}
