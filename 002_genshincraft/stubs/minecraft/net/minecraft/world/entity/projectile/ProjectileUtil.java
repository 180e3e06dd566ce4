// Stand-in for Minecraft's ProjectileUtil: only the members this project and the game stand-in call.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Finds what a projectile or a ray meets between two points. getHitResultOnMoveVector first clips
 * blocks along this tick's motion and cuts the ray short at the block hit. It then asks the first
 * getEntityHitResult for the nearest entity before that point, so an entity in front of a wall
 * wins over the wall. The second getEntityHitResult serves rays cast from a shooter up to a
 * squared distance limit, and there an entity whose box already holds the start gets special
 * treatment.
 */
public final class ProjectileUtil {
    /** What the projectile meets on this tick's movement: the nearest entity on the way, else the block. */
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) {
        Vec3 movement = projectile.getDeltaMovement();
        Level level = projectile.level();
        Vec3 from = projectile.position();
        Vec3 to = from.add(movement);
        // Only the collision shapes of blocks stop the ray; fluids are ignored.
        HitResult hit = level.clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (hit.getType() != HitResult.Type.MISS) {
            // Entities behind the block hit are not found, because the ray now ends there.
            to = hit.getLocation();
        }
        HitResult entityHit = getEntityHitResult(level, projectile, from, to, projectile.getBoundingBox().expandTowards(movement).inflate(1.0), filter);
        // With neither an entity nor a block met, the block clip's MISS comes back.
        return entityHit != null ? entityHit : hit;
    }

    @Nullable
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 startVec, Vec3 endVec, AABB boundingBox, Predicate<Entity> filter) {
        double nearest = Double.MAX_VALUE;
        Entity found = null;
        for (Entity entity : level.getEntities(projectile, boundingBox, filter)) {
            // Each candidate box is grown by 0.3 before the ray test. The smallest squared
            // distance from the start wins, and on a tie the entity found earlier is kept.
            Optional<Vec3> hit = entity.getBoundingBox().inflate(0.3F).clip(startVec, endVec);
            if (hit.isPresent()) {
                double distance = startVec.distanceToSqr(hit.get());
                if (distance < nearest) {
                    found = entity;
                    nearest = distance;
                }
            }
        }
        return found == null ? null : new EntityHitResult(found);
    }

    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 startVec, Vec3 endVec, AABB boundingBox, Predicate<Entity> filter, double distance) {
        Level level = shooter.level();
        // The limit is compared with distanceToSqr values, so it is a squared distance; d0 shrinks
        // to the nearest hit found so far.
        double d0 = distance;
        Entity found = null;
        Vec3 foundPos = null;
        for (Entity entity : level.getEntities(shooter, boundingBox, filter)) {
            AABB aabb = entity.getBoundingBox().inflate((double) entity.getPickRadius());
            Optional<Vec3> optional = aabb.clip(startVec, endVec);
            if (aabb.contains(startVec)) {
                // d0 drops to 0 here; from then on the test d0 == 0 lets any later entity the ray
                // crosses take this one's place.
                if (d0 >= 0.0) {
                    found = entity;
                    // With no crossing point, the start itself is the hit position.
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
