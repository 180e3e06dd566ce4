// Stand-in for Minecraft's EntityRenderers: the renderer providers by entity type, and the renderers made from them.
package net.minecraft.client.renderer.entity;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

/**
 * The provider map is static and shared by every reload. register must run before the reload that
 * should use it.
 */
public class EntityRenderers {
    /**
     * Registering the same type twice keeps only the last provider.
     */
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = Maps.newHashMap();

    public static <T extends Entity> void register(EntityType<? extends T> entityType, EntityRendererProvider<T> provider) {
        PROVIDERS.put(entityType, provider);
    }

    // Every type gets a renderer: vanilla's types without a provider here get NoopRenderer.
    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
        ImmutableMap.Builder<EntityType<?>, EntityRenderer<?>> builder = ImmutableMap.builder();
        // Looping over the registry gives one entry per registered entity type, so the builder
        // never sees a duplicate key.
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            EntityRendererProvider<?> provider = PROVIDERS.get(type);
            if (provider != null) {
                builder.put(type, provider.create(context));
            } else if (type != EntityType.PLAYER) {
                builder.put(type, new NoopRenderer<>(context));
            }
        }
        return builder.build();
    }

    public static Map<String, EntityRenderer<? extends Player>> createPlayerRenderers(EntityRendererProvider.Context context) {
        // "default" is built with false and "slim" with true. The dispatcher only asks for
        // "default".
        return ImmutableMap.of("default", new PlayerRenderer(context, false), "slim", new PlayerRenderer(context, true));
    }
}
