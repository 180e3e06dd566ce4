// Stand-in for GeckoLib's RawAnimation: only the members this project calls.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenLoop(String animationName) {
        this.animationList.add(new Stage(animationName, "loop"));
        return this;
    }

    public RawAnimation thenPlayAndHold(String animationName) {
        this.animationList.add(new Stage(animationName, "hold_on_last_frame"));
        return this;
    }

    // The stages' animation names, as the frame's record shows them.
    @Override
    public String toString() {
        return String.join(", ", this.animationList.stream().map(Stage::animationName).toList());
    }

    private record Stage(String animationName, String loopType) {
    }
}
