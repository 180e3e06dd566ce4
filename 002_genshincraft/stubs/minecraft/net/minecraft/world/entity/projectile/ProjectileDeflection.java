// Stand-in for Minecraft's ProjectileDeflection: only the members this project calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface ProjectileDeflection {
    /**
     * Leaves the projectile as it is; what hitTargetOrDeflectSelf always returns.
     */
    ProjectileDeflection NONE = (projectile, entity, random) -> {
    };

    void deflect(Projectile projectile, Entity entity, RandomSource random);
}
