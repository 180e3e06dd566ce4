/*
 * Multi-buffer source that forwards every request to a wrapped source, but first redirects some
 * textured composite render types to a replacement type.
 */
package net.galtevik.genshincraft.render;

import net.galtevik.genshincraft.interfaces.IReplaceAble;
import net.minecraft.client.renderer.RenderType;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.GameRenderer;

import org.jetbrains.annotations.NotNull;

public class WrapBufferSource implements MultiBufferSource {
    private final MultiBufferSource delegate;

    public WrapBufferSource(MultiBufferSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public @NotNull VertexConsumer getBuffer(RenderType renderType) {
        // Textured composite types that do not use the GUI shader are swapped for their replacement
        if (renderType instanceof RenderType.CompositeRenderType compositeRenderType) {
            // Composite types with no shader set give null here and fall through to the unchanged
            // request.
            var shader = compositeRenderType.state.shaderState.shader.orElse(null);
            if (shader != null && shader.get() != GameRenderer.getRendertypeEntityShadowShader() && compositeRenderType.state.textureState instanceof RenderStateShard.TextureStateShard textureStateShard && textureStateShard.texture.isPresent()) {
                // Both casts throw ClassCastException unless the type implements IReplaceAble and
                // its replacement is a composite type.
                var rp = (RenderType.CompositeRenderType) ((IReplaceAble) renderType).createReplace();
                return delegate.getBuffer(rp);
            }
        }
        // Non-composite types, and those that fail any check, are passed through as given.
        return delegate.getBuffer(renderType);
    }
}
