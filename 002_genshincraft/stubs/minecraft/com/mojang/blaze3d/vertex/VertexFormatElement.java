// Stand-in for Mojang's Blaze3D VertexFormatElement: only what DefaultVertexFormat needs to build its formats.
package com.mojang.blaze3d.vertex;

/**
 * Describes one vertex attribute by id, component type and component count. The id is the
 * attribute's slot in VertexFormat's offset table, and byteSize is the amount VertexFormat adds to
 * place the next element.
 */
public record VertexFormatElement(int id, VertexFormatElement.Type type, int count) {
    public static final VertexFormatElement POSITION = new VertexFormatElement(0, Type.FLOAT, 3);
    public static final VertexFormatElement COLOR = new VertexFormatElement(1, Type.UBYTE, 4);
    public static final VertexFormatElement UV0 = new VertexFormatElement(2, Type.FLOAT, 2);
    public static final VertexFormatElement UV1 = new VertexFormatElement(3, Type.SHORT, 2);
    public static final VertexFormatElement UV2 = new VertexFormatElement(4, Type.SHORT, 2);
    public static final VertexFormatElement NORMAL = new VertexFormatElement(5, Type.BYTE, 3);

    public int byteSize() {
        // Type size times count: POSITION is 4 × 3 = 12 bytes, COLOR 1 × 4 = 4, UV0 8, UV1 and UV2
        // 4 each, NORMAL 3.
        return this.type.size() * this.count;
    }

    public enum Type {
        FLOAT(4),
        UBYTE(1),
        BYTE(1),
        SHORT(2);

        private final int size;

        Type(int size) {
            this.size = size;
        }

        public int size() {
            return this.size;
        }
    }
}
