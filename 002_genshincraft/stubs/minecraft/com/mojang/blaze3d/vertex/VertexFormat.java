// Stand-in for Mojang's Blaze3D VertexFormat: only the members this project calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records, for each element a format holds, the byte offset where it starts within a vertex, so
 * contains can test membership by element id alone. Formats are made through Builder, which
 * collects elements in call order and hands immutable copies to the constructor.
 */
public class VertexFormat {
    // Byte offset of each element by element id, -1 when the format lacks it.
    private final int[] offsetsByElement = new int[32];

    VertexFormat(List<VertexFormatElement> elements, List<String> names) {
        Arrays.fill(this.offsetsByElement, -1);
        int offset = 0;
        for (VertexFormatElement element : elements) {
            // Offsets accumulate in add order: POSITION, COLOR, UV0 give 0, 12 and 16. An id of 32
            // or more falls outside the table and throws ArrayIndexOutOfBoundsException.
            this.offsetsByElement[element.id()] = offset;
            offset += element.byteSize();
        }
    }

    public boolean contains(VertexFormatElement element) {
        return this.offsetsByElement[element.id()] != -1;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final List<VertexFormatElement> elements = new ArrayList<>();
        private final List<String> names = new ArrayList<>();

        Builder() {
        }

        public Builder add(String name, VertexFormatElement element) {
            this.elements.add(element);
            this.names.add(name);
            return this;
        }

        public VertexFormat build() {
            // Copies the lists, so adding to the builder afterwards leaves an already built format
            // unchanged.
            return new VertexFormat(List.copyOf(this.elements), List.copyOf(this.names));
        }
    }

    public enum Mode {
        TRIANGLE_STRIP,
        QUADS
    }
}
