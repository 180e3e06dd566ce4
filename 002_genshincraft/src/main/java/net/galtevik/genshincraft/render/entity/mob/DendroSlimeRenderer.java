/*
 * Draws the dendro slime mob with its own model and one fixed texture from the genshincraft
 * namespace, casting a shadow of radius 0.5.
 */
package net.galtevik.genshincraft.render.entity.mob;

import net.galtevik.genshincraft.entity.mob.DendroSlime;
import net.galtevik.genshincraft.render.entity.mob.model.DendroSlimeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class DendroSlimeRenderer extends MobRenderer<DendroSlime, DendroSlimeModel> {
    /**
     * Loaded once per class and returned for every dendro slime, whatever the entity's state.
     */
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/dendro_slime.png");

    public DendroSlimeRenderer(EntityRendererProvider.Context context) {
        // Each renderer builds its own model instance, and the 0.5 sets the shadow radius.
        super(context, new DendroSlimeModel(), 0.5f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(DendroSlime entity) {
        return texture;
    }
}
