package net.galtevik.genshincraft.fabric.interfaces.inject;

import net.minecraft.client.renderer.block.model.BakedQuad;

/**
 * Added to BakedQuad by BakedQuadMixin.
 */
public interface IBakedQuad {
    /**
     * Returns the ambient-occlusion flag of the quad.
     */
    boolean hasAmbientOcclusion();

    /**
     * Returns the quad itself so the call can be chained.
     */
    BakedQuad hasAmbientOcclusion(boolean hasAmbientOcclusion);
}
