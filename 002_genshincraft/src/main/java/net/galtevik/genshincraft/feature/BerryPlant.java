/*
 * Places one berry_plant block at the feature origin during world generation, with its COUNT
 * property preset to 3, but only where that state can survive there; the return value tells the
 * caller whether anything was placed.
 */
package net.galtevik.genshincraft.feature;

import com.mojang.serialization.Codec;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class BerryPlant extends Feature<NoneFeatureConfiguration> {
    public BerryPlant(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockState state = GenshinBlocks.berry_plant.defaultBlockState().setValue(net.galtevik.genshincraft.block.BerryPlant.COUNT, 3);
        if (state.canSurvive(level, context.origin())){
            // Flag 2 sends the change to clients without triggering neighbour block updates.
            level.setBlock(context.origin(), state, 2);
            return true;
        }
        return false;
    }
}
