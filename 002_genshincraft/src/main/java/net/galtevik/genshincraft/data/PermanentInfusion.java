/*
 * Wraps one Element.Type, saved and synced as its ordinal, so reordering the enum constants
 * changes what stored values mean.
 */
package net.galtevik.genshincraft.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.galtevik.genshincraft.element.Element;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;

public record PermanentInfusion(Element.Type type) {
    /**
     * Only ordinals 1 to 7 pass the saved codec, while the stream codec writes and reads a bare
     * int with no range check.
     */
    public static final Codec<PermanentInfusion> CODEC = RecordCodecBuilder.create(instance -> instance.group(ExtraCodecs.intRange(1, 7).fieldOf("type").forGetter(infusion -> infusion.type.ordinal()))
            .apply(instance, PermanentInfusion::new));
    public static final StreamCodec<RegistryFriendlyByteBuf, PermanentInfusion> STREAM_CODEC = StreamCodec.of((buffer, infusion) -> buffer.writeInt(infusion.type.ordinal()), buffer -> new PermanentInfusion(buffer.readInt()));

    /**
     * values()[type] throws ArrayIndexOutOfBoundsException for an index outside the enum, such as
     * a negative int.
     */
    public PermanentInfusion(int type) {
        this(Element.Type.values()[type]);
    }
}
