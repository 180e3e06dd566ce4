// Stand-in for Minecraft's SuspiciousStewEffects: only the members this project needs (the effects a flower gives to suspicious stew).
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffect;

public record SuspiciousStewEffects(List<SuspiciousStewEffects.Entry> effects) {
    // Data form: a list of {"id": effect, "duration": ticks (default 160)}.
    public static final Codec<SuspiciousStewEffects> CODEC = SuspiciousStewEffects.Entry.CODEC.listOf().xmap(SuspiciousStewEffects::new, SuspiciousStewEffects::effects);

    public record Entry(Holder<MobEffect> effect, int duration) {
        /**
         * An id missing from the effect registry fails decoding; a missing duration becomes 160
         * ticks, 8 seconds.
         */
        public static final Codec<SuspiciousStewEffects.Entry> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("id").forGetter(SuspiciousStewEffects.Entry::effect),
                Codec.INT.optionalFieldOf("duration", 160).forGetter(SuspiciousStewEffects.Entry::duration)
        ).apply(instance, SuspiciousStewEffects.Entry::new));
    }
}
