/*
 * Marker with no members; ILivingEntity extends it, so every living-entity implementor carries it.
 */
package net.galtevik.genshincraft.interfaces;

public interface ElementDamageAble {
}
