/*
 * Declares bypassWater, a single hook with no arguments and no result.
 */
package net.galtevik.genshincraft.interfaces.shadow;

public interface IArrow {

	void bypassWater();
}
