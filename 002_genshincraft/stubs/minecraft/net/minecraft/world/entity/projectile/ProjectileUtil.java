// Stand-in for Minecraft's ProjectileUtil: only the members this project calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 startVec, Vec3 endVec, AABB boundingBox, Predicate<Entity> filter, double distance) {
        Level level = shooter.level();
        double d0 = distance;
        Entity found = null;
        Vec3 foundPos = null;
        for (Entity entity : level.getEntities(shooter, boundingBox, filter)) {
            AABB aabb = entity.getBoundingBox().inflate((double) entity.getPickRadius());
            Optional<Vec3> optional = aabb.clip(startVec, endVec);
            if (aabb.contains(startVec)) {
                if (d0 >= 0.0) {
                    found = entity;
                    foundPos = optional.orElse(startVec);
                    d0 = 0.0;
                }
            } else if (optional.isPresent()) {
                double d1 = startVec.distanceToSqr(optional.get());
                if (d1 < d0 || d0 == 0.0) {
                    found = entity;
                    foundPos = optional.get();
                    d0 = d1;
                }
            }
        }
        return found == null ? null : new EntityHitResult(found, foundPos);
    }
}
