/*
 * IPlayer extended with a wish-point count and argument-free increment and decrement.
 */
package net.galtevik.genshincraft.interfaces.shadow;

public interface IServerPlayer extends IPlayer {

	int getWishPoints();

	void addWishPoints();

	void subWishPoints();
}
