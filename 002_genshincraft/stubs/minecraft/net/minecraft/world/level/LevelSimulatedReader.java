// Stand-in for Minecraft's LevelSimulatedReader: only the members this project calls.
package net.minecraft.world.level;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FluidState;

public interface LevelSimulatedReader {
    /**
     * Reports whether the fluid at pos passes the predicate.
     */
    boolean isFluidAtPosition(BlockPos pos, Predicate<FluidState> predicate);
}
