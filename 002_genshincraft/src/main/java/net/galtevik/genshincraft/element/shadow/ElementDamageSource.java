/*
 * ElementDamageSource is a damage source that carries an Element next to its damage type. Its
 * chainable setters for the apply, knockback, cooldown and critical flags return this subtype. The
 * static factories build reaction damage, each with a fixed damage type from DamageTypes, a fixed
 * element (swirl is the exception and takes the caller's) and a preset set of flags. color picks
 * the colour shown for the damage.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.misc.shadow.SpecialDamageSource;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_6880;
import net.minecraft.class_8109;
import net.minecraft.class_8110;

public sealed class ElementDamageSource extends SpecialDamageSource permits SkillDamageSource {
    public final Element element;
    /**
     * apply starts out true, and every reaction factory except swirl sets it to false.
     */
    public boolean apply=true;

    public ElementDamageSource(class_6880<class_8110> value, class_1297 source, class_1297 attacker, Element element) {
        super(value, source, attacker);
        this.element = element;
    }

    /**
     * This builds from an existing damage source, reusing its type and both of its entities.
     */
    public ElementDamageSource(class_1282 source, Element element) {
        super(source.method_48793(),source.method_5526(),source.method_5529());
        this.element=element;
    }

    public ElementDamageSource setApply(boolean apply){
        this.apply=apply;
        return this;
    }

    /**
     * These overrides narrow the return type so that the factory chains still produce an
     * ElementDamageSource after setKnockback or setCritical.
     */
    @Override
    public ElementDamageSource setKnockback(boolean knockback) {
        this.knockback=knockback;
        return this;
    }

    @Override
    public ElementDamageSource setCooldown(boolean cooldown) {
        this.cooldown=cooldown;
        return this;
    }

    @Override
    public ElementDamageSource setCritical(boolean critical) {
        this.critical=critical;
        return this;
    }

    @Override
    public int color() {
        // The overload types, with or without an attacker, always show a fixed colour. Every other
        // type uses the carried element's damage colour.
        return method_49708(DamageTypes.Overload)||method_49708(DamageTypes.OverloadEnv)?0xBD5569:element.getDamageColor();
    }

    public static ElementDamageSource burgeon(class_8109 sources, class_1297 source, class_1297 attacker){
        // Burgeon, bloom and hyperBloom are built the same way: a Dendro element, with apply,
        // knockback and critical all turned off.
        return new ElementDamageSource(sources.field_42296.method_40290(DamageTypes.Burgeon),source,attacker,new Dendro()).setApply(false).setKnockback(false).setCritical(false);
    }

    public static ElementDamageSource bloom(class_8109 sources, class_1297 source, class_1297 attacker){
        return new ElementDamageSource(sources.field_42296.method_40290(DamageTypes.Bloom),source,attacker,new Dendro()).setApply(false).setKnockback(false).setCritical(false);
    }

    public static ElementDamageSource hyperBloom(class_8109 sources, class_1297 source, class_1297 attacker){
        return new ElementDamageSource(sources.field_42296.method_40290(DamageTypes.HyperBloom),source,attacker,new Dendro()).setApply(false).setKnockback(false).setCritical(false);
    }

    public static ElementDamageSource overload(class_8109 sources, class_1297 attacker){
        // A null attacker selects the environmental variant. The attacker fills both entity slots,
        // and knockback stays at its default.
        return new ElementDamageSource(sources.field_42296.method_40290(attacker!=null? DamageTypes.Overload:DamageTypes.OverloadEnv),attacker,attacker,new Pyro()).setApply(false).setCritical(false);
    }

    public static ElementDamageSource superConduct(class_8109 sources, class_1297 attacker){
        return new ElementDamageSource(sources.field_42296.method_40290(DamageTypes.SuperConduct),attacker,attacker,new Cryo()).setApply(false).setCritical(false);
    }

    public static ElementDamageSource swirl(class_8109 sources, class_1297 attacker, Element element){
        // Only swirl leaves apply at its default, and it carries the caller's element rather than
        // a fixed one.
        return new ElementDamageSource(sources.field_42296.method_40290(DamageTypes.Swirl),attacker,attacker,element).setCritical(false);
    }

    public static ElementDamageSource electroCharged(class_8109 sources, class_1297 attacker){
        // The rule is the same as for overload: a null attacker selects the environmental variant,
        // and the element is a new Electro.
        return new ElementDamageSource(sources.field_42296.method_40290(attacker!=null? DamageTypes.ElectroCharged:DamageTypes.ElectroChargedEnv),attacker,attacker,new Electro()).setApply(false).setKnockback(false).setCritical(false);
    }
}
