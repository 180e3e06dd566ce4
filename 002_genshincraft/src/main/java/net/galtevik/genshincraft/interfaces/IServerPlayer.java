/*
 * Server-player contract holding a wish point count with argument-free add and subtract calls.
 */
package net.galtevik.genshincraft.interfaces;

public interface IServerPlayer extends IPlayer {
    int getWishPoints();

    void addWishPoints();

    void subWishPoints();
}
