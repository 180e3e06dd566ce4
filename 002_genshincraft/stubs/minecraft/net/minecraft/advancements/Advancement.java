// Stand-in for Minecraft's Advancement: only its criteria (all of them needed); its parent, display
// and rewards are not read.
package net.minecraft.advancements;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;

public record Advancement(Map<String, Criterion<?>> criteria) {
    /**
     * Only the criteria key is read, and decoding fails without it.
     */
    public static final Codec<Advancement> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.unboundedMap(Codec.STRING, Criterion.CODEC).fieldOf("criteria").forGetter(Advancement::criteria)
    ).apply(instance, Advancement::new));
}
