// Stand-in for Minecraft's MobEffectInstance: only the members this project calls.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.LivingEntity;

/**
 * CODEC and STREAM_CODEC list effect, amplifier, duration, while the constructor takes effect,
 * duration, amplifier, so both rebuild through lambdas that swap the last two. The codec limits
 * amplifier to 0..255; the stream codec reads any var-int.
 */
public class MobEffectInstance {
    // Data form: {"id": effect, "amplifier": 0, "duration": 0}; its ambient and particle flags are not read.
    public static final Codec<MobEffectInstance> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("id").forGetter(MobEffectInstance::getEffect),
            ExtraCodecs.intRange(0, 255).optionalFieldOf("amplifier", 0).forGetter(MobEffectInstance::getAmplifier),
            Codec.INT.optionalFieldOf("duration", 0).forGetter(MobEffectInstance::getDuration)
    ).apply(instance, (effect, amplifier, duration) -> new MobEffectInstance(effect, duration, amplifier)));
    // Network form: the effect's id in its registry, the amplifier and the duration.
    public static final StreamCodec<RegistryFriendlyByteBuf, MobEffectInstance> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.holderRegistry(Registries.MOB_EFFECT), MobEffectInstance::getEffect,
            ByteBufCodecs.VAR_INT, MobEffectInstance::getAmplifier,
            ByteBufCodecs.VAR_INT, MobEffectInstance::getDuration,
            (effect, amplifier, duration) -> new MobEffectInstance(effect, duration, amplifier));
    /**
     * The effect holder is fixed; duration and amplifier change through tick and update.
     */
    private final Holder<MobEffect> effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) {
        this(effect, duration, 0);
    }

    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /**
     * Copies the counters; the effect holder itself is shared.
     */
    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    public Holder<MobEffect> getEffect() {
        return this.effect;
    }

    public int getDuration() {
        return this.duration;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    public boolean is(Holder<MobEffect> effect) {
        return this.effect.is(effect);
    }

    /** A tick of the effect on the entity; false once its time is up. */
    public boolean tick(LivingEntity entity, Runnable onExpirationRunnable) {
        if (this.duration > 0) {
            // The effect's own rule decides whether it acts, judged on the duration before this
            // tick's decrement. If applyEffectTick returns false, the entity is asked to remove
            // the effect, and the decrement still happens.
            if (this.effect.value().shouldApplyEffectTickThisTick(this.duration, this.amplifier) && !this.effect.value().applyEffectTick(entity, this.amplifier)) {
                entity.removeEffect(this.effect);
            }
            this.duration--;
        }
        // Duration 1 acts once, drops to 0 and returns false. An instance starting at 0 or below
        // neither acts nor changes, and returns false.
        return this.duration > 0;
    }

    /** Takes over a stronger or longer instance of the same effect; true if anything changed. */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
        // A higher amplifier wins outright and brings its duration with it, even a shorter one:
        // level 0 for 600 ticks updated by level 1 for 100 ticks becomes level 1 for 100. Equal
        // amplifiers keep the longer duration, and a lower amplifier changes nothing. The effect
        // holders are never compared.
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (other.amplifier == this.amplifier && other.duration > this.duration) {
            this.duration = other.duration;
            changed = true;
        }
        return changed;
    }

    @Override
    public boolean equals(Object other) {
        // Equality includes the current duration, so an instance stops equalling its copy after
        // one tick.
        return other instanceof MobEffectInstance instance && this.duration == instance.duration && this.amplifier == instance.amplifier && this.effect.equals(instance.effect);
    }

    @Override
    public int hashCode() {
        // Mixes effect, duration and amplifier, matching equals, so the hash changes whenever tick
        // or update changes the counters.
        return 31 * (31 * this.effect.hashCode() + this.duration) + this.amplifier;
    }
}
