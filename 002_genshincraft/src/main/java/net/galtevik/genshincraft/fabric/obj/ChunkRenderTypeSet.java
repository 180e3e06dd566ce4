/*
 * Packs chunk render types into a BitSet indexed by each type's chunk layer id, built through the
 * of factory.
 */
package net.galtevik.genshincraft.fabric.obj;

import java.util.BitSet;

import net.galtevik.genshincraft.fabric.interfaces.inject.IRenderType;
import net.minecraft.client.renderer.RenderType;

/**
 * A set of chunk render types, one bit per chunk layer id.
 */
public final class ChunkRenderTypeSet {
    private final BitSet bits;

    private ChunkRenderTypeSet(BitSet bits) {
        this.bits = bits;
    }

    public static ChunkRenderTypeSet of(RenderType... renderTypes) {
        BitSet bits = new BitSet();
        for (RenderType renderType : renderTypes) {
            // Each RenderType must implement IRenderType or the cast fails. A repeated type sets
            // the same bit again, and no arguments give an empty set.
            bits.set(((IRenderType) renderType).getChunkLayerId());
        }
        return new ChunkRenderTypeSet(bits);
    }
}
