/*
 * An ILivingEntity that adds meleeAttachTo, taking a class_1297 source.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.minecraft.class_1297;

public interface IMob extends ILivingEntity {

	void meleeAttachTo(class_1297 src);
}
