/*
 * Reports through one boolean whether a boss bar should be drawn.
 */
package net.galtevik.genshincraft.interfaces;

public interface IBossBarRenderer {
    boolean shouldRenderBossBar();
}
