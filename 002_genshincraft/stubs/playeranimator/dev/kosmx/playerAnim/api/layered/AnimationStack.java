// Stand-in for playerAnimator's AnimationStack: only the members playerAnimator's stand-in uses. A
// player's layers, by priority (the highest is applied last, over the others).
package dev.kosmx.playerAnim.api.layered;

import java.util.ArrayList;
import java.util.List;

public class AnimationStack implements IAnimation {
    private final List<Layer> layers = new ArrayList<>();

    /**
     * Keeps the layers in ascending priority order. A new layer goes after every layer of equal
     * priority, so ties keep the order they were added in. For example, adding priority 3 to
     * layers of priorities 1, 3 and 3 places it at index 3.
     */
    public void addAnimLayer(int priority, IAnimation layer) {
        int index = 0;
        while (index < this.layers.size() && this.layers.get(index).priority() <= priority) {
            index++;
        }
        this.layers.add(index, new Layer(priority, layer));
    }

    @Override
    public void tick() {
        // Every layer ticks, active or not.
        for (Layer layer : this.layers) {
            layer.animation().tick();
        }
    }

    @Override
    public boolean isActive() {
        // An empty stack is inactive.
        return this.layers.stream().anyMatch(layer -> layer.animation().isActive());
    }

    @Override
    public void setupAnim(float tickDelta) {
        // Runs from lowest to highest priority, so the highest priority sets up last.
        for (Layer layer : this.layers) {
            if (layer.animation().isActive()) {
                layer.animation().setupAnim(tickDelta);
            }
        }
    }

    private record Layer(int priority, IAnimation animation) {
    }
}
