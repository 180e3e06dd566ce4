package net.galtevik.genshincraft.fabric.interfaces.inject;

/**
 * Added to VertexFormat by VertexFormatMixin.
 */
public interface IVertexFormat {
    /**
     * Byte offset of the element with the given id inside one vertex.
     */
    int getOffset(int index);
}
