// Stand-in for Minecraft's NoopRenderer: a renderer that draws nothing. The stand-in gives it to vanilla's entity types, whose own renderers (models and skins) it does not have.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Has no render override, so only what EntityRenderer itself draws is drawn.
 */
public class NoopRenderer<T extends Entity> extends EntityRenderer<T> {
    public NoopRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        // Gives the block atlas for every entity, so the location is never null.
        return TextureAtlas.LOCATION_BLOCKS;
    }
}
