// Stand-in for Minecraft's BowItem: only the members this project calls.
package net.minecraft.world.item;

public class BowItem {
    public static float getPowerForTime(int charge) {
        float f = (float) charge / 20.0F;
        // Example: 10 ticks gives 0.5, then (0.25 + 1) / 3, about 0.42; 20 ticks or more is capped
        // at 1.
        f = (f * f + f * 2.0F) / 3.0F;
        if (f > 1.0F) {
            f = 1.0F;
        }
        return f;
    }
}
