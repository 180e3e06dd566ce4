// Stand-in for Minecraft's Heightmap: only the members this project calls.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Defines two heightmap kinds, each pairing the key it is written under with the test that decides
 * which block states count as blocking.
 */
public class Heightmap {
    /**
     * Used by WORLD_SURFACE_WG: any state that is not air counts.
     */
    static final Predicate<BlockState> NOT_AIR = state -> !state.isAir();

    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG("WORLD_SURFACE_WG", NOT_AIR),
        /**
         * Like NOT_AIR but also excludes any block that is a LeavesBlock, so leaves never count as
         * blocking for this kind.
         */
        MOTION_BLOCKING_NO_LEAVES("MOTION_BLOCKING_NO_LEAVES", state -> !state.isAir() && !(state.getBlock() instanceof LeavesBlock));

        private final String serializationKey;
        private final Predicate<BlockState> isOpaque;

        Types(String serializationKey, Predicate<BlockState> isOpaque) {
            this.serializationKey = serializationKey;
            this.isOpaque = isOpaque;
        }

        /**
         * Callers test block states with this predicate to decide whether a column reaches a
         * position.
         */
        public Predicate<BlockState> isOpaque() {
            return this.isOpaque;
        }

        @Override

        public String getSerializedName() {
            return this.serializationKey;
        }
    }
}
