// Stand-in for Minecraft's Sensing: only the members this project calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Caches line-of-sight answers per entity until tick clears them, so several goals asking about
 * the same entity within one tick cost a single Mob.hasLineOfSight call.
 */
public class Sensing {
    private final Mob mob;
    private final Set<Entity> seen = new HashSet<>();
    private final Set<Entity> unseen = new HashSet<>();

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public void tick() {
        this.seen.clear();
        this.unseen.clear();
    }

    /**
     * An entity sits in at most one of the two sets, because only a miss in both reaches the real
     * check, and its result goes into exactly one set.
     */
    public boolean hasLineOfSight(Entity entity) {
        if (this.seen.contains(entity)) {
            return true;
        }
        if (this.unseen.contains(entity)) {
            return false;
        }
        boolean flag = this.mob.hasLineOfSight(entity);
        if (flag) {
            this.seen.add(entity);
        } else {
            this.unseen.add(entity);
        }
        return flag;
    }
}
