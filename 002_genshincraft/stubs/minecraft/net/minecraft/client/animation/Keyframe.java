// Stand-in for Minecraft's Keyframe: only the members this project calls.
package net.minecraft.client.animation;

import org.joml.Vector3f;

/**
 * An Interpolation reads target() of the keyframes it is given.
 */
public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
