// Stand-in for Mojang's Blaze3D MeshData: the vertices a BufferBuilder built, as the stand-in's BufferBuilder records them.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class MeshData {
    private final List<float[]> vertices;
    private final VertexFormat format;

    /**
     * Keeps the list it is given, not a copy; being package-private, it can only be built from
     * this package.
     */
    MeshData(List<float[]> vertices, VertexFormat format) {
        this.vertices = vertices;
        this.format = format;
    }

    // Not in Blaze3D (which keeps them in a byte buffer): the vertices, as BufferBuilder records them.
    public List<float[]> vertices() {
        // Returns the stored list itself, not a copy.
        return this.vertices;
    }

    public VertexFormat format() {
        return this.format;
    }
}
