/*
 * Renders the geo slime with GeoSlimeModel, one fixed texture for every instance and a 0.5-block
 * shadow radius, and adds no extra layers. All posing comes from the model and the MobRenderer
 * base class.
 */
package net.galtevik.genshincraft.render.entity.mob;

import net.galtevik.genshincraft.entity.mob.GeoSlime;
import net.galtevik.genshincraft.render.entity.mob.model.GeoSlimeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class GeoSlimeRenderer extends MobRenderer<GeoSlime, GeoSlimeModel> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/geo_slime.png");

    public GeoSlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new GeoSlimeModel(), 0.5f);
    }

    @NotNull
    @Override
    public ResourceLocation getTextureLocation(GeoSlime entity) {
        return texture;
    }
}
