/*
 * Draws the cryo slime mob with its own model, one fixed texture from the genshincraft namespace
 * and a shadow of radius 0.5.
 */
package net.galtevik.genshincraft.render.entity.mob;

import net.galtevik.genshincraft.entity.mob.CryoSlime;
import net.galtevik.genshincraft.render.entity.mob.model.CryoSlimeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class CryoSlimeRenderer extends MobRenderer<CryoSlime, CryoSlimeModel> {
    /**
     * Shared by every cryo slime; no per-entity texture variation is applied.
     */
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/cryo_slime.png");

    public CryoSlimeRenderer(EntityRendererProvider.Context context) {
        // The 0.5 is the shadow radius, and each renderer builds its own model.
        super(context, new CryoSlimeModel(), 0.5f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(CryoSlime entity) {
        return texture;
    }
}
