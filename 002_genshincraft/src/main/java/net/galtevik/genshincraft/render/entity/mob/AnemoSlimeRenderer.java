/*
 * Draws the anemo slime mob with its own model and one fixed texture from the genshincraft
 * namespace, casting a shadow of radius 0.5.
 */
package net.galtevik.genshincraft.render.entity.mob;

import net.galtevik.genshincraft.entity.mob.AnemoSlime;
import net.galtevik.genshincraft.render.entity.mob.model.AnemoSlimeModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class AnemoSlimeRenderer extends MobRenderer<AnemoSlime, AnemoSlimeModel> {
    /**
     * Resolves to the texture under textures/entity in the mod's resources; every anemo slime uses
     * this one texture.
     */
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/entity/anemo_slime.png");

    public AnemoSlimeRenderer(EntityRendererProvider.Context context) {
        // Each renderer gets its own new model instance.
        super(context, new AnemoSlimeModel(), 0.5f);
    }

    @Override
    public @NotNull ResourceLocation getTextureLocation(AnemoSlime entity) {
        return texture;
    }
}
