/*
 * Turns a class_1282 source into a SpecialDamageSource for the implementer.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.galtevik.genshincraft.misc.shadow.SpecialDamageSource;
import net.minecraft.class_1282;

public interface ISpecialAttack {

	SpecialDamageSource damageSource(class_1282 source);
}
