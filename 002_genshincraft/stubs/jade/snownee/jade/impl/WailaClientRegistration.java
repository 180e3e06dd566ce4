// Stand-in for Jade's WailaClientRegistration: only the members this project and Jade's stand-in call; it keeps what the plugins register.
package snownee.jade.impl;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import snownee.jade.api.IWailaClientRegistration;

public class WailaClientRegistration implements IWailaClientRegistration {
    public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();
    /**
     * A set, so hiding one type twice keeps one entry. Insertion order is kept for the start's
     * printout.
     */
    public final Set<EntityType<?>> hideEntities = new LinkedHashSet<>();

    @Override
    public void hideTarget(EntityType<?> entityType) {
        this.hideEntities.add(entityType);
    }

    public boolean shouldHide(Entity target) {
        // Matches by type only, so every entity of a hidden type is hidden.
        return this.hideEntities.contains(target.getType());
    }
}
