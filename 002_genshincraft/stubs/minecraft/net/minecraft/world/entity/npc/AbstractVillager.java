// Stand-in for Minecraft's AbstractVillager: only the members this project calls.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Villagers are ageable mobs; the constructor only passes the type and level up.
 */
public abstract class AbstractVillager extends AgeableMob {
    public AbstractVillager(EntityType<? extends AbstractVillager> entityType, Level level) {
        super(entityType, level);
    }
}
