/*
 * World-generation feature that places one default-state valberry plant at the origin when that
 * state can survive there, returning true only if it placed it.
 */
package net.galtevik.genshincraft.feature;

import com.mojang.serialization.Codec;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class ValberryPlant extends Feature<NoneFeatureConfiguration> {
    public ValberryPlant(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockState state = GenshinBlocks.valberry_plant.defaultBlockState();
        if (state.canSurvive(level, context.origin())){
            // Flag 2 sends the change to clients without updating neighbouring blocks.
            level.setBlock(context.origin(), state, 2);
            return true;
        }
        return false;
    }
}
