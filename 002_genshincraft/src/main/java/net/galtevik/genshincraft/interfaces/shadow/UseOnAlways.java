/*
 * Empty marker interface with no methods; implementing it only adds the type.
 */
package net.galtevik.genshincraft.interfaces.shadow;

public interface UseOnAlways {

}
