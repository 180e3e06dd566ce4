// Stand-in for Minecraft's SimpleBlockFeature: places its block where the block can stand.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

/**
 * Asks the configured provider for a state at the origin and sets it only if that state's survival
 * check passes there; the result tells a caller, such as a random patch counting tries, whether
 * anything was placed.
 */
public class SimpleBlockFeature extends Feature<SimpleBlockConfiguration> {
    public SimpleBlockFeature(Codec<SimpleBlockConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<SimpleBlockConfiguration> context) {
        // The provider is asked before the check, so a weighted provider consumes a draw even when
        // nothing is placed.
        BlockState state = context.config().toPlace().getState(context.random(), context.origin());
        if (!state.canSurvive(context.level(), context.origin())) {
            return false;
        }
        context.level().setBlock(context.origin(), state, 2);
        return true;
    }
}
