// Stand-in for Minecraft's EntitySelector: only the members this project calls.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public final class EntitySelector {
    public static final Predicate<Entity> ENTITY_STILL_ALIVE = Entity::isAlive;
    public static final Predicate<Entity> NO_SPECTATORS = entity -> !entity.isSpectator();

    private EntitySelector() {
    }

    public static Predicate<Entity> pushableBy(Entity entity) {
        // The entity itself is left out, so nothing counts as pushable by itself.
        return other -> other != entity && other.isPushable();
    }
}
