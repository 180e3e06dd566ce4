// Stand-in for playerAnimator's IAnimation: only the members this project calls (none; it is the layer type).
package dev.kosmx.playerAnim.api.layered;

public interface IAnimation {
}
