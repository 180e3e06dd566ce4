// Stand-in for Minecraft's MobEffectInstance: only the members this project calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

import net.minecraft.core.Holder;

public class MobEffectInstance {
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

    public MobEffectInstance(MobEffectInstance other) {
        this(other.effect, other.duration, other.amplifier);
    }

    /** Takes the other's amplifier if stronger, and its duration if longer at the same strength. */
    public boolean update(MobEffectInstance other) {
        boolean changed = false;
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

    /** One tick: the effect acts when it should, and the duration counts down; false once it has run out. */
    public boolean tick(LivingEntity entity, Runnable onExpirationRunnable) {
        if (this.duration > 0) {
            if (this.effect.value().shouldApplyEffectTickThisTick(this.duration, this.amplifier) && !this.effect.value().applyEffectTick(entity, this.amplifier)) {
                entity.removeEffect(this.effect);
            }
            this.duration--;
        }
        return this.duration > 0;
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
        return this.effect.equals(effect);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MobEffectInstance instance && this.duration == instance.duration && this.amplifier == instance.amplifier && this.effect.equals(instance.effect);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * this.effect.hashCode() + this.duration) + this.amplifier;
    }
}
