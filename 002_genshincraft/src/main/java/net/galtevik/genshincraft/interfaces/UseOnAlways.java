/*
 * Marker interface declaring nothing; implementing it is the whole contract.
 */
package net.galtevik.genshincraft.interfaces;

public interface UseOnAlways {
}
