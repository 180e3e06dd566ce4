// Stand-in for Minecraft's EntityHitResult: only the members this project calls.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    private final Entity entity;

    /**
     * With no location given, the hit point is the entity's position at the moment the result is
     * built.
     */
    public EntityHitResult(Entity entity) {
        this(entity, entity.position());
    }

    public EntityHitResult(Entity entity, Vec3 location) {
        super(location);
        this.entity = entity;
    }

    public Entity getEntity() {
        return this.entity;
    }

    @Override
    public HitResult.Type getType() {
        // Always ENTITY, because this class has no miss form.
        return HitResult.Type.ENTITY;
    }
}
