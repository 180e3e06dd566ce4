// Stand-in for Mojang's Blaze3D ByteBufferBuilder: only the members this project calls (no native memory).
package com.mojang.blaze3d.vertex;

public class ByteBufferBuilder implements AutoCloseable {
    /**
     * The capacity is ignored and nothing is allocated, so close has nothing to free.
     */
    public ByteBufferBuilder(int capacity) {
    }

    @Override
    public void close() {
    }
}
