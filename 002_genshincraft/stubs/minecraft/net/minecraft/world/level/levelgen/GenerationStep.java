// Stand-in for Minecraft's GenerationStep: only the members this project calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.util.StringRepresentable;

/**
 * Names the stages of world generation: two carving kinds and the ordered decoration steps, each
 * step carrying the lowercase name it is written under in data.
 */
public class GenerationStep {
    public enum Carving {
        AIR,
        LIQUID;
    }

    public enum Decoration implements StringRepresentable {
        RAW_GENERATION("raw_generation"),
        LAKES("lakes"),
        LOCAL_MODIFICATIONS("local_modifications"),
        UNDERGROUND_STRUCTURES("underground_structures"),
        SURFACE_STRUCTURES("surface_structures"),
        STRONGHOLDS("strongholds"),
        UNDERGROUND_ORES("underground_ores"),
        UNDERGROUND_DECORATION("underground_decoration"),
        FLUID_SPRINGS("fluid_springs"),
        VEGETAL_DECORATION("vegetal_decoration"),
        TOP_LAYER_MODIFICATION("top_layer_modification");

        /**
         * Set once from the constructor argument, so the data name stays fixed even if a constant
         * is renamed.
         */
        private final String name;

        Decoration(String name) {
            this.name = name;
        }

        @Override

        public String getSerializedName() {
            // Example: VEGETAL_DECORATION is read and written as vegetal_decoration.
            return this.name;
        }
    }
}
