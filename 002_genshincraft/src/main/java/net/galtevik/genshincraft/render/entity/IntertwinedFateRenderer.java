package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.IntertwinedFate;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * Draws the thrown fate as its item sprite, facing the camera.
 */
public class IntertwinedFateRenderer extends ThrownItemRenderer<IntertwinedFate> {

    /**
     * The sprite comes from the entity's item, so the constructor only passes the context up.
     */
    public IntertwinedFateRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
