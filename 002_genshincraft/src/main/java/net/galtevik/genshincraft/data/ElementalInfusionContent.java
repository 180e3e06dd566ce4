/*
 * Holds a mutable type, count and max for an elemental infusion. The Codec stores them as named
 * int fields, and the StreamCodec writes them as three raw ints. Each construction, including each
 * decode, takes a fresh id from a static counter.
 */
package net.galtevik.genshincraft.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class ElementalInfusionContent {
    public static final Codec<ElementalInfusionContent> CODEC = RecordCodecBuilder.create(instance -> instance.group(Codec.INT.fieldOf("type").forGetter(content -> content.type),
            Codec.INT.fieldOf("count").forGetter(content -> content.count),
            Codec.INT.fieldOf("max").forGetter(content -> content.max))
            .apply(instance, ElementalInfusionContent::new));
    /**
     * Write and read order must stay type, count, max, or the fields swap on decode.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ElementalInfusionContent> STREAM_CODEC = StreamCodec.of((buf, content) -> {
        buf.writeInt(content.type);
        buf.writeInt(content.count);
        buf.writeInt(content.max);
    }, buf -> new ElementalInfusionContent(buf.readInt(), buf.readInt(), buf.readInt()));
    /**
     * Created after the codecs but before any other instance, so EMPTY gets id 0 and the counter
     * moves to 1. Ids are not encoded, so a saved or synced copy of EMPTY gets a new id and is not
     * equal to it.
     */
    public static final ElementalInfusionContent EMPTY = new ElementalInfusionContent(0, 0, 0);
    private static int counter;
    private final int id;
    public int type;
    public int count;
    public int max;

    public ElementalInfusionContent(int type, int count, int max) {
        this.type = type;
        this.count = count;
        this.max = max;
        this.id = counter++;
    }

    // Each instance is distinct; equality goes by creation id
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ElementalInfusionContent content && this.id == content.id;
    }

    @Override
    public int hashCode() {
        return this.id;
    }
}
