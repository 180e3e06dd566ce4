/*
 * Empty marker type; ILivingEntity extends it, so every living-entity implementer carries it.
 */
package net.galtevik.genshincraft.interfaces.shadow;

public interface ElementDamageAble {

}
