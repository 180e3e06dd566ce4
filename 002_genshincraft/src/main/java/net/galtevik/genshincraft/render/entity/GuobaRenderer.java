package net.galtevik.genshincraft.render.entity;

import net.galtevik.genshincraft.entity.Guoba;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Draws nothing by itself. Each platform's subclass overrides render to draw Guoba's OBJ model.
 */
public class GuobaRenderer extends EntityRenderer<Guoba> {

    /**
     * Subclasses pass the context up through here. This class holds no model or texture of its
     * own.
     */
    public GuobaRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The OBJ model brings its own textures, so none is named here.
     */
    @Override
    public @NotNull ResourceLocation getTextureLocation(Guoba entity) {
        return ResourceLocation.withDefaultNamespace("");
    }
}
