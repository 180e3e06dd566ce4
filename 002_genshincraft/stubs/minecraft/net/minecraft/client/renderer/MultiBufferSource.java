// Stand-in for Minecraft's MultiBufferSource: only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.SequencedMap;

public interface MultiBufferSource {
    static MultiBufferSource.BufferSource immediate(ByteBufferBuilder sharedBuffer) {
        return new MultiBufferSource.BufferSource(sharedBuffer, new LinkedHashMap<>());
    }

    VertexConsumer getBuffer(RenderType renderType);

    public static class BufferSource implements MultiBufferSource {
        protected final ByteBufferBuilder sharedBuffer;
        protected final SequencedMap<RenderType, ByteBufferBuilder> fixedBuffers;
        protected final Map<RenderType, BufferBuilder> startedBuilders = new HashMap<>();

        protected BufferSource(ByteBufferBuilder sharedBuffer, SequencedMap<RenderType, ByteBufferBuilder> fixedBuffers) {
            this.sharedBuffer = sharedBuffer;
            this.fixedBuffers = fixedBuffers;
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return this.startedBuilders.computeIfAbsent(renderType, type -> new BufferBuilder(this.fixedBuffers.getOrDefault(type, this.sharedBuffer), type.mode(), type.format()));
        }

        // Nothing is uploaded: ending the batch just drops the builders that were started.
        public void endBatch() {
            this.startedBuilders.clear();
        }
    }
}
