/*
 * Holds three mutable integers, type, count and max, and gives them a Codec with those three named
 * fields and a stream codec that carries them as three ints. Equality and hashing use an id taken
 * from a static counter at construction, so instances are compared by that id, not by their
 * contents.
 */
package net.galtevik.genshincraft.data.shadow;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ElementalInfusionContent {
    public static final Codec<ElementalInfusionContent> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("type").forGetter(content -> content.type),
            Codec.INT.fieldOf("count").forGetter(content -> content.count),
            Codec.INT.fieldOf("max").forGetter(content -> content.max)
            ).apply(instance, ElementalInfusionContent::new));

    public static final class_9139<class_9129, ElementalInfusionContent> STREAM_CODEC = class_9139.method_56437(((buffer, content) -> {
        // The decoder reads three ints back in this order, so type, count, max must stay in this
        // order on both sides.
        buffer.method_53002(content.type);
        buffer.method_53002(content.count);
        buffer.method_53002(content.max);
    }), buffer -> new ElementalInfusionContent(buffer.readInt(), buffer.readInt(), buffer.readInt()));

    public static final ElementalInfusionContent EMPTY = new ElementalInfusionContent(0, 0, 0);

    private final int id;
    public int type;
    public int count;
    public int max;

    private static int counter = 0;

    public ElementalInfusionContent(int type, int count, int max) {
        this.type = type;
        this.count = count;
        this.max = max;
        // Takes the current counter value and then advances it; equals and hashCode below read
        // only this id.
        this.id = counter++;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ElementalInfusionContent content && id == content.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
