// Stand-in for Minecraft's Fallable: only the members this project calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Hooks for a block that falls as an entity: the landing and broken-after-fall callbacks do
 * nothing by default, and the damage source comes from the struck entity's own damage sources.
 */
public interface Fallable {
    default void onLand(Level level, BlockPos pos, BlockState state, BlockState replaceableState, FallingBlockEntity fallingBlock) {
    }

    default void onBrokenAfterFall(Level level, BlockPos pos, FallingBlockEntity fallingBlock) {
    }

    default DamageSource getFallDamageSource(Entity entity) {
        // The damage source is built from the entity passed in, through that entity's
        // damageSources().
        return entity.damageSources().fallingBlock(entity);
    }
}
