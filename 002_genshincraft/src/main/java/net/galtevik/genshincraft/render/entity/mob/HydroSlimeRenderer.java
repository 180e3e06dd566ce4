/*
 * Renders the hydro slime with HydroSlimeModel, one fixed texture for every instance and a
 * 0.5-block shadow radius, and adds no extra layers. Unlike the electro and pyro slimes, it has no
 * state-dependent glow pass.
 */
package net.galtevik.genshincraft.render.entity.mob;

import net.galtevik.genshincraft.entity.mob.HydroSlime;
import net.galtevik.genshincraft.render.entity.mob.model.HydroSlimeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class HydroSlimeRenderer extends MobRenderer<HydroSlime, HydroSlimeModel> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/hydro_slime.png");

    public HydroSlimeRenderer(EntityRendererProvider.Context context) {
        super(context, new HydroSlimeModel(), 0.5f);
    }

    @NotNull
    @Override
    public ResourceLocation getTextureLocation(HydroSlime entity) {
        return texture;
    }
}
