/*
 * Abstract damage source that adds knockback, cooldown and critical flags plus a color. The
 * chainable setters return the same instance. Helper.damage reads critical, which allows a
 * critical roll even for damage types that would not otherwise get one.
 */
package net.galtevik.genshincraft.misc;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public abstract class SpecialDamageSource extends DamageSource {
    public boolean knockback = true;
    public boolean cooldown = false;
    /**
     * Defaults to true, so every special source can crit unless setCritical(false) is called.
     */
    public boolean critical = true;

    public SpecialDamageSource(Holder<DamageType> damageTypeHolder, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        super(damageTypeHolder, directEntity, causingEntity);
    }

    public SpecialDamageSource setKnockback(boolean knockback) {
        this.knockback = knockback;
        return this;
    }

    public SpecialDamageSource setCooldown(boolean cooldown) {
        this.cooldown = cooldown;
        return this;
    }

    public SpecialDamageSource setCritical(boolean critical) {
        this.critical = critical;
        return this;
    }

    /**
     * Packed RGB color for this source, supplied by each subclass.
     */
    public abstract int color();
}
