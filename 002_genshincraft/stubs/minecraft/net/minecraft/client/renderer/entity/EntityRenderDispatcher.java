// Stand-in for Minecraft's EntityRenderDispatcher: only the members this project calls.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private Map<EntityType<?>, EntityRenderer<?>> renderers = ImmutableMap.of();
    private Quaternionf cameraOrientation;

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        return (EntityRenderer<? super T>) this.renderers.get(entity.getType());
    }

    public Quaternionf cameraOrientation() {
        return this.cameraOrientation;
    }
}
