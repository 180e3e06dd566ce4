package net.galtevik.genshincraft.render.entity;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.galtevik.genshincraft.entity.DendroCore;
import net.minecraft.Util;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Draws nothing by itself. Each platform's subclass overrides render to draw the core's OBJ model,
 * taking the render type for each of its textures from CustomRenderType.
 */
public class DendroCoreRenderer extends EntityRenderer<DendroCore> {

    public DendroCoreRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * The OBJ model brings its own textures, so none is named here.
     */
    @Override
    public @NotNull ResourceLocation getTextureLocation(DendroCore entity) {
        // An empty path in the default namespace.
        return ResourceLocation.withDefaultNamespace("");
    }

    /**
     * Extends RenderType only to reach its protected factory and shard constants; only static
     * members are used.
     */
    public static class CustomRenderType extends RenderType {
        /**
         * Translucent, unlit and double-sided, so the core glows the same in the dark and from
         * every side. One type is built per texture and reused after that.
         */
        private static final Function<ResourceLocation, RenderType> types = Util.memoize(texture -> create("dendro_core", DefaultVertexFormat.NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, true,
                CompositeState.builder()
                        .setShaderState(RENDERTYPE_ENTITY_TRANSLUCENT_EMISSIVE_SHADER)
                        .setTextureState(new TextureStateShard(texture, false, false))
                        .setTransparencyState(TRANSLUCENT_TRANSPARENCY)
                        .setCullState(NO_CULL)
                        .setWriteMaskState(COLOR_WRITE)
                        .setOverlayState(OVERLAY)
                        .createCompositeState(false)));

        /**
         * The same texture always returns the same cached type. Sorting on upload orders the
         * translucent quads, and createCompositeState(false) adds no outline pass.
         */
        public static RenderType create(ResourceLocation texture) {
            return types.apply(texture);
        }

        /**
         * Private and never called within this class.
         */
        private CustomRenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) {
            super(name, format, mode, bufferSize, affectsCrumbling, sortOnUpload, setupState, clearState);
        }
    }
}
