/*
 * Wraps one Element.Type and stores it by its ordinal, both in the Codec's named "type" field and
 * as a single int in the stream codec.
 */
package net.galtevik.genshincraft.data.shadow;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.galtevik.genshincraft.element.shadow.Element;
import net.minecraft.class_5699;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PermanentInfusion(Element.Type type) {
    public PermanentInfusion(int type) {
        // Maps an ordinal back through Element.Type.values(); an index outside that array throws,
        // and reordering the enum constants changes which type a stored number means.
        this(Element.Type.values()[type]);
    }

    public static final Codec<PermanentInfusion> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            class_5699.method_48766(1, 7).fieldOf("type").forGetter(infusion -> infusion.type.ordinal())
            ).apply(instance, PermanentInfusion::new));

    public static final class_9139<class_9129, PermanentInfusion> STREAM_CODEC = class_9139.method_56437(
            (buffer, infusion) -> buffer.method_53002(infusion.type.ordinal()),
            buffer -> new PermanentInfusion(buffer.readInt())
    );
}
