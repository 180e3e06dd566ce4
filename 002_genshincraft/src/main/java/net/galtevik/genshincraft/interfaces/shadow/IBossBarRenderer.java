/*
 * A single boolean query an implementer answers about rendering its boss bar.
 */
package net.galtevik.genshincraft.interfaces.shadow;

public interface IBossBarRenderer {

	boolean shouldRenderBossBar();
}
