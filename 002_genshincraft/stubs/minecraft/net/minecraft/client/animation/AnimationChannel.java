// Stand-in for Minecraft's AnimationChannel: only the members this project calls.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

import org.joml.Vector3f;

/**
 * The target applies to a ModelPart the vector that an interpolation produces from the keyframes.
 */
public record AnimationChannel(AnimationChannel.Target target, Keyframe... keyframes) {
    public interface Interpolation {
        Vector3f apply(Vector3f destination, float keyframeDelta, Keyframe[] keyframes, int currentFrame, int targetFrame, float scale);
    }

    public static class Interpolations {
        /**
         * Blends keyframe currentFrame toward targetFrame into destination, then scales: from
         * (0,0,0) to (2,4,0) at delta 0.25 with scale 2 gives (0.5,1,0) and then (1,2,0); the
         * source keyframe stays unchanged.
         */
        public static final Interpolation LINEAR = (destination, keyframeDelta, keyframes, currentFrame, targetFrame, scale) -> {
            Vector3f from = keyframes[currentFrame].target();
            Vector3f to = keyframes[targetFrame].target();
            return from.lerp(to, keyframeDelta, destination).mul(scale);
        };
    }

    public interface Target {
        void apply(ModelPart modelPart, Vector3f vector);
    }

    public static class Targets {
        /**
         * Both targets add to the part's current values instead of setting them, so applying twice
         * without a reset adds the offset twice.
         */
        public static final Target POSITION = (modelPart, vector) -> {
            modelPart.x += vector.x();
            modelPart.y += vector.y();
            modelPart.z += vector.z();
        };
        public static final Target ROTATION = (modelPart, vector) -> {
            modelPart.xRot += vector.x();
            modelPart.yRot += vector.y();
            modelPart.zRot += vector.z();
        };
    }
}
