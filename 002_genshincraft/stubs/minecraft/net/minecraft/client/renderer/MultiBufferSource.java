// Stand-in for Minecraft's MultiBufferSource: only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SequencedMap;

public interface MultiBufferSource {
    /**
     * No fixed buffers are given, so every render type writes into the one shared
     * ByteBufferBuilder.
     */
    static MultiBufferSource.BufferSource immediate(ByteBufferBuilder sharedBuffer) {
        return new MultiBufferSource.BufferSource(sharedBuffer, new LinkedHashMap<>());
    }

    VertexConsumer getBuffer(RenderType renderType);

    public static class BufferSource implements MultiBufferSource {
        protected final ByteBufferBuilder sharedBuffer;
        protected final SequencedMap<RenderType, ByteBufferBuilder> fixedBuffers;
        // In the order they were started, which is the order their batches are drawn in.
        protected final Map<RenderType, BufferBuilder> startedBuilders = new LinkedHashMap<>();

        protected BufferSource(ByteBufferBuilder sharedBuffer, SequencedMap<RenderType, ByteBufferBuilder> fixedBuffers) {
            this.sharedBuffer = sharedBuffer;
            this.fixedBuffers = fixedBuffers;
        }

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            // The first request for a type starts a builder on that type's fixed buffer, or else
            // on the shared one, and later requests in the same batch return that builder so their
            // vertices join one mesh. RenderType does not redefine equals, so types are told apart
            // by instance.
            return this.startedBuilders.computeIfAbsent(renderType, type -> new BufferBuilder(this.fixedBuffers.getOrDefault(type, this.sharedBuffer), type.mode(), type.format()));
        }

        public void endBatch() {
            // A copy of the keys is walked because endBatch(type) removes entries, which would
            // break iteration over the live key set; batches are drawn in the order they were
            // started.
            for (RenderType renderType : List.copyOf(this.startedBuilders.keySet())) {
                this.endBatch(renderType);
            }
        }

        public void endBatch(RenderType renderType) {
            // Removing first means the next getBuffer() for this type starts a new builder; a type
            // with no started builder draws nothing.
            BufferBuilder builder = this.startedBuilders.remove(renderType);
            if (builder != null) {
                MeshData mesh = builder.build();
                if (mesh != null) {
                    renderType.draw(mesh);
                }
            }
        }
    }
}
