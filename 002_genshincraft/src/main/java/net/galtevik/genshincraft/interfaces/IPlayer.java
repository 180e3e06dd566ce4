/*
 * Extends the living-entity contract with what players need: down-attack state, per-target attack
 * damage, vision and artifact containers, an artifact link channel, registered PlayerHandler
 * hooks, and a forced sweep attack. Its setElement takes int quantity and duration, an overload
 * beside the float version it inherits.
 */
package net.galtevik.genshincraft.interfaces;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.gui.ArtifactLinkChannel;
import net.galtevik.genshincraft.item.ArtifactInventory;
import net.galtevik.genshincraft.item.VisionInventory;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;

public interface IPlayer extends ILivingEntity {
    void setDownAttack(boolean downAttack);

    boolean canDownAttack();

    boolean isDownAttacking();

    float getAttackDamage(Entity target);

    VisionInventory getVision();

    SimpleContainer getArtifacts();

    ArtifactInventory getArtifactInventory();

    ArtifactLinkChannel getArtifactLinkChannel();

    void addHandler(PlayerHandler handler);

    void setElement(Element.Type type, int quantity, int duration);

    void forceSweepAttack();
}
