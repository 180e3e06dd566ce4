// Stand-in for Minecraft's AgeableMob: only the members this project calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Adds nothing to PathfinderMob; subclasses pass their type and level straight through.
 */
public abstract class AgeableMob extends PathfinderMob {
    protected AgeableMob(EntityType<? extends AgeableMob> entityType, Level level) {
        super(entityType, level);
    }
}
