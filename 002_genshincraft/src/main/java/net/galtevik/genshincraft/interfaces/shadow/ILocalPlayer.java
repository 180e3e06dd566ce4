/*
 * Extends IPlayer with a vision toggle and musket animation state read as a tick.
 */
package net.galtevik.genshincraft.interfaces.shadow;

public interface ILocalPlayer extends IPlayer {

    boolean isVisionEnable();

    void setVisionEnable(boolean v);

    void setMusketAnimation(boolean v);

    int getMusketAnimationTick();
}
