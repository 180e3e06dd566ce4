// Stand-in for playerAnimator's IAnimation: only the members this project and playerAnimator's stand-in use (a layer of a player's animation stack).
package dev.kosmx.playerAnim.api.layered;

/**
 * A layer is ticked each client tick and set up each frame only while it is active.
 */
public interface IAnimation {
    // Each client tick, while the player ticks.
    default void tick() {
    }

    boolean isActive();

    // Before the player's model is posed, each frame the layer is active.
    void setupAnim(float tickDelta);
}
