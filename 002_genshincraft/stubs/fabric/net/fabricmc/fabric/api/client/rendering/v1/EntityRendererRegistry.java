// Stand-in for Fabric API's EntityRendererRegistry: only the members this project calls.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
    private EntityRendererRegistry() {
    }

    // Fabric API hands the provider to the game's own renderer providers (EntityRenderers.register).
    public static <E extends Entity> void register(EntityType<? extends E> entityType, EntityRendererProvider<E> entityRendererFactory) {
        // EntityType<? extends E> lets one provider serve any type whose entities are E.
        EntityRenderers.register(entityType, entityRendererFactory);
    }
}
