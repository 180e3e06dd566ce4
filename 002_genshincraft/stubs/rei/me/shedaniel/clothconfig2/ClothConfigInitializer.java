// Stand-in for Cloth Config's ClothConfigInitializer: only the members this project calls.
package me.shedaniel.clothconfig2;

public class ClothConfigInitializer {
    /**
     * A fixed step of 19 per scroll, not read from any configuration.
     */
    public static double getScrollStep() {
        return 19;
    }
}
