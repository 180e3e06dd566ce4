package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.FireArrow;
import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Standard arrow rendering with the vanilla arrow texture. The flames come from the entity's fire
 * animation, not from this renderer.
 */
public class FireArrowRenderer extends ArrowRenderer<FireArrow> {
    /**
     * Vanilla arrow texture, the same one for every fire arrow in every state.
     */
    private static final ResourceLocation texture = ResourceLocation.withDefaultNamespace("textures/entity/projectiles/arrow.png");

    public FireArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(FireArrow entity) {
        // Returned for every arrow, whatever the entity's state.
        return texture;
    }
}
