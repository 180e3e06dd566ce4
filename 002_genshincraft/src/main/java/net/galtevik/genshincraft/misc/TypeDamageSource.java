/*
 * Special damage source tagged with one of three kinds, each of which carries a color that color()
 * returns. The second constructor takes the type holder, direct entity and causing entity from an
 * existing source. The effect flag gates the quantum entanglement chance in Helper.damage.
 */
package net.galtevik.genshincraft.misc;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class TypeDamageSource extends SpecialDamageSource {
    public final Type type;
    /**
     * When false, Helper.damage skips the QUANTUM entanglement chance for this source, and the
     * element branch is not tried either because this is not an element source.
     */
    public boolean effect = true;

    public TypeDamageSource(Holder<DamageType> damageTypeHolder, @Nullable Entity directEntity, @Nullable Entity causingEntity, Type type) {
        super(damageTypeHolder, directEntity, causingEntity);
        this.type = type;
    }

    /**
     * Rewraps an existing source as a typed one, keeping its damage type and both entities.
     */
    public TypeDamageSource(DamageSource source, Type type) {
        super(source.typeHolder(), source.getDirectEntity(), source.getEntity());
        this.type = type;
    }

    public TypeDamageSource setEffect(boolean effect) {
        this.effect = effect;
        return this;
    }

    @Override
    public int color() {
        return type.color;
    }

    public enum Type {
        PHYSICAL(0xffffff),
        QUANTUM(0x4F47BE),
        IMAGINARY(0xF4DE35);

        public final int color;

        Type(int color) {
            this.color = color;
        }
    }
}
