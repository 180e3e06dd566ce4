/*
 * Client-player contract adding a vision toggle, a musket animation toggle and its current tick.
 */
package net.galtevik.genshincraft.interfaces;

public interface ILocalPlayer extends IPlayer {
    boolean isVisionEnable();

    void setVisionEnable(boolean enable);

    void setMusketAnimation(boolean enable);

    int getMusketAnimationTick();
}
