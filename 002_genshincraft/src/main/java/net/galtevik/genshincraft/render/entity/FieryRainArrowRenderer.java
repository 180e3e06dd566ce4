package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.FieryRainArrow;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Draws nothing: the rain area is invisible, and what shows are the fire arrows it spawns, which
 * have their own renderer.
 */
public class FieryRainArrowRenderer extends EntityRenderer<FieryRainArrow> {

    public FieryRainArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(FieryRainArrow entity) {
        // Nothing in this renderer draws with a texture; the empty path only fills the required
        // method.
        return ResourceLocation.withDefaultNamespace("");
    }
}
