package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.CuileinAnbarZone;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Draws nothing: the zone is invisible, and its firework bursts come from the entity's own event
 * handler.
 */
public class CuileinAnbarZoneRenderer extends EntityRenderer<CuileinAnbarZone> {

    /**
     * No render override, so the inherited one draws no model.
     */
    public CuileinAnbarZoneRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(CuileinAnbarZone entity) {
        // An empty path in the default namespace; nothing is drawn, so no texture is bound.
        return ResourceLocation.withDefaultNamespace("");
    }
}
