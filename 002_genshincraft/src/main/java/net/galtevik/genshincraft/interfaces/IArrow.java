/*
 * Exposes one argument-free call, bypassWater, with no result.
 */
package net.galtevik.genshincraft.interfaces;

public interface IArrow {
    void bypassWater();
}
