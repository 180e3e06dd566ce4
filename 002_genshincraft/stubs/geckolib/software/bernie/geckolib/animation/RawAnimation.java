// Stand-in for GeckoLib's RawAnimation: only the members this project calls.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    // The stages' animation names (how a stage loops is not kept: nothing plays keyframes).
    private final List<String> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /**
     * Adds to this same instance and returns it rather than a copy.
     */
    public RawAnimation thenLoop(String animationName) {
        this.animationList.add(animationName);
        return this;
    }

    public RawAnimation thenPlayAndHold(String animationName) {
        this.animationList.add(animationName);
        return this;
    }

    // The stages' animation names, as the frame's record shows them.
    @Override
    public String toString() {
        // Example: begin().thenLoop("idle").thenPlayAndHold("die") gives "idle, die".
        return String.join(", ", this.animationList);
    }
}
