// Stand-in for Jade's IWailaClientRegistration: only the members this project calls.
package snownee.jade.api;

import net.minecraft.world.entity.EntityType;

public interface IWailaClientRegistration {
    /**
     * The overlay draws no name for an entity of a hidden type.
     */
    void hideTarget(EntityType<?> entityType);
}
