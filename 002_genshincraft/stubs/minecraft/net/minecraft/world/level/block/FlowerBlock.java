// Stand-in for Minecraft's FlowerBlock: only the members this project calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.component.SuspiciousStewEffects;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A plant block that carries the suspicious stew effects it gives. The effects are fixed at
 * construction and read back through the getter, which the codec also uses to write them out.
 */
public class FlowerBlock extends BushBlock {
    /**
     * Encodes the effects under the field suspicious_stew_effects beside the shared properties
     * field, and decodes by calling the two-argument constructor.
     */
    public static final MapCodec<FlowerBlock> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            SuspiciousStewEffects.CODEC.fieldOf("suspicious_stew_effects").forGetter(FlowerBlock::getSuspiciousEffects),
            propertiesCodec()
    ).apply(instance, FlowerBlock::new));
    private final SuspiciousStewEffects suspiciousStewEffects;

    // The effect lasts the given seconds, 20 ticks each.
    public FlowerBlock(Holder<MobEffect> effect, float seconds, BlockBehaviour.Properties properties) {
        // The tick count is truncated toward zero: 3.5 seconds gives 70 ticks, but 0.04 seconds
        // gives 0, so the single entry then has no duration.
        this(new SuspiciousStewEffects(List.of(new SuspiciousStewEffects.Entry(effect, (int) (seconds * 20.0F)))), properties);
    }

    public FlowerBlock(SuspiciousStewEffects suspiciousStewEffects, BlockBehaviour.Properties properties) {
        super(properties);
        this.suspiciousStewEffects = suspiciousStewEffects;
    }

    public SuspiciousStewEffects getSuspiciousEffects() {
        return this.suspiciousStewEffects;
    }

    @Override
    public MapCodec<? extends FlowerBlock> codec() {
        return CODEC;
    }
}
