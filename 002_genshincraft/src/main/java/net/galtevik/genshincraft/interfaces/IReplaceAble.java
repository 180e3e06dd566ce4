/*
 * Produces a replacement typed only as Object, so callers must cast it.
 */
package net.galtevik.genshincraft.interfaces;

public interface IReplaceAble {
    Object createReplace();
}
