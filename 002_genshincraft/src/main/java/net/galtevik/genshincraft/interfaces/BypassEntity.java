/*
 * Marker interface with no members; implementing it is its only effect.
 */
package net.galtevik.genshincraft.interfaces;

public interface BypassEntity {
}
