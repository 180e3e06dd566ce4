// Stand-in for Minecraft's EntityGetter: only the members this project calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Entity queries over a level: two abstract area searches and the player list, with class and
 * nearest-player helpers built on them.
 */
public interface EntityGetter {
    List<Entity> getEntities(@Nullable Entity entity, AABB area, Predicate<? super Entity> predicate);

    <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> entityTypeTest, AABB bounds, Predicate<? super T> predicate);

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> entityClass, AABB area, Predicate<? super T> filter) {
        // EntityTypeTest.forClass narrows the typed search to instances of the class.
        return this.getEntities(EntityTypeTest.forClass(entityClass), area, filter);
    }

    default <T extends Entity> List<T> getEntitiesOfClass(Class<T> entityClass, AABB area) {
        return this.getEntitiesOfClass(entityClass, area, entity -> true);
    }

    List<? extends Player> players();

    @Nullable
    default Player getNearestPlayer(double x, double y, double z, double distance, @Nullable Predicate<Entity> predicate) {
        // −1 marks that no player has been found yet, since squared distances are never negative.
        double best = -1.0;
        Player nearest = null;
        for (Player player : this.players()) {
            if (predicate == null || predicate.test(player)) {
                double d = player.distanceToSqr(x, y, z);
                // A negative distance means no limit. Otherwise the squared distance must be
                // strictly under distance², so 10 admits d below 100. On a tie, the earlier player
                // in players() stays.
                if ((distance < 0.0 || d < distance * distance) && (best == -1.0 || d < best)) {
                    best = d;
                    nearest = player;
                }
            }
        }
        // null when no player passes both the predicate and the range.
        return nearest;
    }
}
