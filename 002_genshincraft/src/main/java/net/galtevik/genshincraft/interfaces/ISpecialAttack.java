/*
 * Turns a plain DamageSource into a SpecialDamageSource for an attack.
 */
package net.galtevik.genshincraft.interfaces;

import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.minecraft.world.damagesource.DamageSource;

public interface ISpecialAttack {
    SpecialDamageSource damageSource(DamageSource source);
}
