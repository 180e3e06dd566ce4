// Stand-in for playerAnimator's KeyframeAnimation: only the members this project needs (none; it is passed to the player).
package dev.kosmx.playerAnim.core.data;

public final class KeyframeAnimation {
}
