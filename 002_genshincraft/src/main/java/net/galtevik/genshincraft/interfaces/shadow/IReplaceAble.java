/*
 * Single factory method, createReplace, returning a plain Object the caller must cast.
 */
package net.galtevik.genshincraft.interfaces.shadow;

public interface IReplaceAble {

    Object createReplace();
}
