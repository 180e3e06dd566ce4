// Stand-in for Minecraft's RenderBuffers: only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.ByteBufferBuilder;

public class RenderBuffers {
    /**
     * One buffer source for the whole client; every render type writes into this single byte
     * buffer.
     */
    private final MultiBufferSource.BufferSource bufferSource = MultiBufferSource.immediate(new ByteBufferBuilder(786432));

    public MultiBufferSource.BufferSource bufferSource() {
        return this.bufferSource;
    }
}
