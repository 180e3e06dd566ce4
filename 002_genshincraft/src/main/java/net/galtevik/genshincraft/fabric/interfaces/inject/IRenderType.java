package net.galtevik.genshincraft.fabric.interfaces.inject;

/**
 * Added to RenderType by RenderTypeMixin.
 */
public interface IRenderType {
    /**
     * Index of the type in RenderType.chunkBufferLayers().
     */
    int getChunkLayerId();
}
