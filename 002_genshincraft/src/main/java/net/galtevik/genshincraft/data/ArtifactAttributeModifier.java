/*
 * A record pairing an attribute holder with an attribute modifier, plus the two codecs that
 * persist it and send it over the network. CODEC handles saved or data-driven form; STREAM_CODEC
 * handles registry-aware packets. Both build the record through its canonical constructor, so each
 * component must decode for the record to exist.
 */
package net.galtevik.genshincraft.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ArtifactAttributeModifier(Holder<Attribute> attribute, AttributeModifier modifier) {
    /**
     * The attribute goes under the key "type", while the modifier's map codec merges its own keys
     * into the same object instead of nesting them. A modifier key named "type" would therefore
     * collide.
     */
    public static final Codec<ArtifactAttributeModifier> CODEC = RecordCodecBuilder.create(instance -> instance
            .group(
                    Attribute.CODEC.fieldOf("type").forGetter(ArtifactAttributeModifier::attribute),
                    AttributeModifier.MAP_CODEC.forGetter(ArtifactAttributeModifier::modifier)
            )
            .apply(instance, ArtifactAttributeModifier::new)
    );
    /**
     * Encodes the attribute first and then the modifier; decoding reads them in that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ArtifactAttributeModifier> STREAM_CODEC = StreamCodec.composite(
            Attribute.STREAM_CODEC, ArtifactAttributeModifier::attribute,
            AttributeModifier.STREAM_CODEC, ArtifactAttributeModifier::modifier,
            ArtifactAttributeModifier::new
    );
}
