// Stand-in for Mojang's Blaze3D BufferBuilder: only what the renderer stand-ins use. Vertices are recorded as {x, y, z, r, g, b, a, u, v, overlay u, overlay v, light u, light v, nx, ny, nz}.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    private final List<float[]> vertices = new ArrayList<>();
    private final VertexFormat format;

    /**
     * The buffer and mode are ignored; vertices are kept in the order they are added.
     */
    public BufferBuilder(ByteBufferBuilder buffer, VertexFormat.Mode mode, VertexFormat format) {
        this.format = format;
    }

    // Null when no vertex was added, as in Blaze3D.
    public MeshData build() {
        // List.copyOf makes later addVertex calls miss the built mesh, but the vertex arrays
        // themselves are shared.
        return this.vertices.isEmpty() ? null : new MeshData(List.copyOf(this.vertices), this.format);
    }

    public MeshData buildOrThrow() {
        MeshData mesh = this.build();
        if (mesh == null) {
            throw new IllegalStateException("BufferBuilder was empty");
        }
        return mesh;
    }

    @Override
    public VertexConsumer addVertex(float x, float y, float z) {
        // Each vertex starts opaque white, with zero UV, overlay, light and normal.
        this.vertices.add(new float[]{x, y, z, 1.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F});
        return this;
    }

    @Override
    public VertexConsumer setColor(int red, int green, int blue, int alpha) {
        // Each setter changes the last vertex added. Calling one before any addVertex throws
        // NoSuchElementException.
        float[] vertex = this.vertices.getLast();
        // Channels are scaled from 0 to 255 down to 0 to 1, so 255 becomes 1.0 and 128 about
        // 0.502.
        vertex[3] = red / 255.0F;
        vertex[4] = green / 255.0F;
        vertex[5] = blue / 255.0F;
        vertex[6] = alpha / 255.0F;
        return this;
    }

    @Override
    public VertexConsumer setUv(float u, float v) {
        float[] vertex = this.vertices.getLast();
        vertex[7] = u;
        vertex[8] = v;
        return this;
    }

    @Override
    public VertexConsumer setUv1(int u, int v) {
        float[] vertex = this.vertices.getLast();
        // The integer overlay and light coordinates are stored as floats.
        vertex[9] = u;
        vertex[10] = v;
        return this;
    }

    @Override
    public VertexConsumer setUv2(int u, int v) {
        float[] vertex = this.vertices.getLast();
        vertex[11] = u;
        vertex[12] = v;
        return this;
    }

    @Override
    public VertexConsumer setNormal(float normalX, float normalY, float normalZ) {
        float[] vertex = this.vertices.getLast();
        vertex[13] = normalX;
        vertex[14] = normalY;
        vertex[15] = normalZ;
        return this;
    }
}
