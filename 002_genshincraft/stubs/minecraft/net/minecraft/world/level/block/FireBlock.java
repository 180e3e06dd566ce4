// Stand-in for Minecraft's FireBlock: an entity inside catches fire and takes in-fire damage.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Sets any entity inside the block alight for eight seconds unless it is fire immune, then deals
 * the fixed in-fire damage to every entity, immune or not, each time this runs.
 */
public class FireBlock extends Block {
    private final float fireDamage;

    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every fire block deals 1 damage per call; no constructor takes another amount.
        this.fireDamage = 1.0F;
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!entity.fireImmune()) {
            entity.igniteForSeconds(8.0F);
        }
        entity.hurt(level.damageSources().inFire(), this.fireDamage);
    }
}
