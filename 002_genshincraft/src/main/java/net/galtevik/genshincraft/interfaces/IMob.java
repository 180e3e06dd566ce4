/*
 * Living-entity contract for mobs, adding one call that attaches melee to an Entity.
 */
package net.galtevik.genshincraft.interfaces;

import net.minecraft.world.entity.Entity;

public interface IMob extends ILivingEntity {
    void meleeAttachTo(Entity entity);
}
