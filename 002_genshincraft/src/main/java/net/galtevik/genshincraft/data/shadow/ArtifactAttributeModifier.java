/*
 * A record holding an attribute holder and a modifier, with a map codec and a packet codec built
 * from the class_ and field_ members as they stand. Every value crosses both codecs through the
 * record accessors and the canonical constructor.
 */
package net.galtevik.genshincraft.data.shadow;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_6880;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record ArtifactAttributeModifier(class_6880<class_1320> attribute, class_1322 modifier) {
    /**
     * The "type" key carries the attribute component, and field_49232 supplies the modifier's keys
     * at the same level, without a wrapper object.
     */
    public static final Codec<ArtifactAttributeModifier> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    class_1320.field_51575.fieldOf("type").forGetter(ArtifactAttributeModifier::attribute),
                    class_1322.field_49232.forGetter(ArtifactAttributeModifier::modifier)
            )
            .apply(instance, ArtifactAttributeModifier::new)
    );
    /**
     * method_56435 composes the two element codecs in order, attribute first and then modifier,
     * and passes both results to the constructor.
     */
    public static final class_9139<class_9129, ArtifactAttributeModifier> STREAM_CODEC = class_9139
            .method_56435(
            class_1320.field_51940, ArtifactAttributeModifier::attribute,
            class_1322.field_49233, ArtifactAttributeModifier::modifier,
            ArtifactAttributeModifier::new
    );
}
