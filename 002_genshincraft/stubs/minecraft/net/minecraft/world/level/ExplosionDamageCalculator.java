// Stand-in for Minecraft's ExplosionDamageCalculator: only the members this project calls.
package net.minecraft.world.level;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

public class ExplosionDamageCalculator {
    /** A block's (or its fluid's) blast resistance; air with no fluid resists nothing. */
    public Optional<Float> getBlockExplosionResistance(Explosion explosion, BlockGetter reader, BlockPos pos, BlockState state, FluidState fluid) {
        // Any present value, even 0, costs the ray the 0.3 base: (0 + 0.3) x 0.3 = 0.09.
        return state.isAir() && fluid.isEmpty() ? Optional.empty() : Optional.of(state.getBlock().getExplosionResistance());
    }

    public boolean shouldDamageEntity(Explosion explosion, Entity entity) {
        return true;
    }

    /** (s x s + s) / 2 x 7 x the diameter + 1, where s is nearness (1 at the centre) times the part in sight. */
    public float getEntityDamageAmount(Explosion explosion, Entity entity) {
        float diameter = explosion.radius() * 2.0F;
        Vec3 center = explosion.center();
        double distance = Math.sqrt(entity.distanceToSqr(center)) / (double) diameter;
        double exposure = (1.0 - distance) * (double) Explosion.getSeenPercent(center, entity);
        return (float) ((exposure * exposure + exposure) / 2.0 * 7.0 * (double) diameter + 1.0);
    }

    public boolean shouldBlockExplode(Explosion explosion, BlockGetter reader, BlockPos pos, BlockState state, float power) {
        return true;
    }

    public float getKnockbackMultiplier(Entity entity) {
        return 1.0F;
    }
}
