// Stand-in for Minecraft's UniformGenerator: a number between min and max, each as likely (whole
// numbers: min to max inclusive); the bounds are constants here.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.storage.loot.LootContext;

public record UniformGenerator(float min, float max) implements NumberProvider {
    public static final MapCodec<UniformGenerator> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.FLOAT.fieldOf("min").forGetter(UniformGenerator::min),
            Codec.FLOAT.fieldOf("max").forGetter(UniformGenerator::max)
    ).apply(instance, UniformGenerator::new));

    @Override
    public float getFloat(LootContext context) {
        // Adds a random fraction of the span to min.
        return this.min + context.getRandom().nextFloat() * (this.max - this.min);
    }

    @Override
    public int getInt(LootContext context) {
        // Both bounds are rounded before the draw, so min 1.4 and max 3.6 give 1 to 4 inclusive.
        int min = Math.round(this.min);
        int max = Math.round(this.max);
        // When min is not below max, min is returned without using the random source. For example,
        // 5 and 2 give 5.
        return min >= max ? min : context.getRandom().nextIntBetweenInclusive(min, max);
    }

    @Override
    public MapCodec<? extends NumberProvider> codec() {
        return CODEC;
    }
}
