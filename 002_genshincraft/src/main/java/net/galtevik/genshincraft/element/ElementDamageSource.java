/*
 * Wraps a damage source around an Element and a flag named apply. Fluent setters return this
 * subtype so that chained calls keep it. The static factories look up a registered damage type and
 * attach a fresh element for each reaction. They also switch off critical hits and usually
 * knockback. Only SkillDamageSource may extend it.
 */
package net.galtevik.genshincraft.element;

import javax.annotation.Nullable;

import net.galtevik.genshincraft.misc.DamageTypes;
import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public sealed class ElementDamageSource extends SpecialDamageSource permits SkillDamageSource {
    public final Element element;
    /**
     * The flag starts true. Every factory below except swirl sets it to false.
     */
    public boolean apply = true;

    public ElementDamageSource(Holder<DamageType> holder, @Nullable Entity directEntity, @Nullable Entity causingEntity, Element element) {
        super(holder, directEntity, causingEntity);
        this.element = element;
    }

    /**
     * Copies the damage type holder, the direct entity and the causing entity from an existing
     * source, then attaches the element.
     */
    public ElementDamageSource(DamageSource source, Element element) {
        super(source.typeHolder(), source.getDirectEntity(), source.getEntity());
        this.element = element;
    }

    public ElementDamageSource setApply(boolean apply) {
        this.apply = apply;
        return this;
    }

    /**
     * These overrides write the inherited fields and narrow the return type, so a chain such as
     * setApply(false).setKnockback(false) still yields this class.
     */
    @Override
    public ElementDamageSource setKnockback(boolean knockback) {
        this.knockback = knockback;
        return this;
    }

    @Override
    public ElementDamageSource setCooldown(boolean cooldown) {
        this.cooldown = cooldown;
        return this;
    }

    @Override
    public ElementDamageSource setCritical(boolean critical) {
        this.critical = critical;
        return this;
    }

    @Override
    public int color() {
        // Both overload damage types get a fixed colour. Every other type takes the carried
        // element's damage colour.
        return is(DamageTypes.Overload) || is(DamageTypes.OverloadEnv) ? 0xBD5569 : element.getDamageColor();
    }

    public static ElementDamageSource burgeon(DamageSources sources, @Nullable Entity directEntity,
                                              @Nullable Entity causingEntity) {
        // getHolderOrThrow throws if the damage type is missing from the registry, and each call
        // builds a new Dendro instance.
        return new ElementDamageSource(sources.damageTypes.getHolderOrThrow(DamageTypes.Burgeon),
                                       directEntity, causingEntity, new Dendro()).setApply(false).setKnockback(false).setCritical(false);
    }

    public static ElementDamageSource bloom(DamageSources sources, @Nullable Entity directEntity,
                                            @Nullable Entity causingEntity) {
        return new ElementDamageSource(sources.damageTypes.getHolderOrThrow(DamageTypes.Bloom),
                                       directEntity, causingEntity, new Dendro()).setApply(false).setKnockback(false).setCritical(false);
    }

    public static ElementDamageSource hyperBloom(DamageSources sources, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        return new ElementDamageSource(sources.damageTypes.getHolderOrThrow(DamageTypes.HyperBloom),
                                       directEntity, causingEntity, new Dendro()).setApply(false).setKnockback(false).setCritical(false);
    }

    public static ElementDamageSource overload(DamageSources sources, @Nullable Entity entity) {
        // A null entity selects the environment damage type. The same entity is used as both the
        // direct and the causing entity. Knockback keeps its default here, unlike burgeon, bloom,
        // hyperBloom and electroCharged.
        return new ElementDamageSource(sources.damageTypes.getHolderOrThrow(entity != null ? DamageTypes.Overload : DamageTypes.OverloadEnv),
                                       entity, entity, new Pyro()).setApply(false).setCritical(false);
    }

    public static ElementDamageSource superConduct(DamageSources sources, @Nullable Entity entity) {
        return new ElementDamageSource(sources.damageTypes.getHolderOrThrow(DamageTypes.SuperConduct),
                                       entity, entity, new Cryo()).setApply(false).setCritical(false);
    }

    public static ElementDamageSource swirl(DamageSources sources, @Nullable Entity entity,
                                            Element element) {
        return new ElementDamageSource(sources.damageTypes.getHolderOrThrow(DamageTypes.Swirl),
                                       entity, entity, element).setCritical(false);
    }

    public static ElementDamageSource electroCharged(DamageSources sources, @Nullable Entity entity) {
        return new ElementDamageSource(sources.damageTypes.getHolderOrThrow(entity != null ? DamageTypes.ElectroCharged : DamageTypes.ElectroChargedEnv),
                                       entity, entity, new Electro()).setApply(false).setKnockback(false).setCritical(false);
    }
}
