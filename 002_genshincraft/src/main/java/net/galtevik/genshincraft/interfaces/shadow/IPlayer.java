/*
 * Adds player features to ILivingEntity: a down-attack flag, attack damage against a target,
 * vision and artifact inventories, an artifact link channel, registered PlayerHandler hooks and a
 * forced sweep attack.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.gui.shadow.ArtifactLinkChannel;
import net.galtevik.genshincraft.item.shadow.ArtifactInventory;
import net.galtevik.genshincraft.item.shadow.VisionInventory;
import net.minecraft.class_1277;
import net.minecraft.class_1297;

public interface IPlayer extends ILivingEntity {

	void setDownAttack(boolean v);

	boolean canDownAttack();

	boolean isDownAttacking();

	float getAttackDamage(class_1297 target);

	VisionInventory getVision();

	class_1277 getArtifacts();
	
	ArtifactInventory getArtifactInventory();

	ArtifactLinkChannel getArtifactLinkChannel();

	void addHandler(PlayerHandler handler);

	/**
	 * Overloads the inherited float setElement; passing int arguments selects this one.
	 */
	void setElement(Element.Type element, int quantity, int duration);

	void forceSweepAttack();
}
