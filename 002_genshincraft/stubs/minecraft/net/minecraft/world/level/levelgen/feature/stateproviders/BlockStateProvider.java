// Stand-in for Minecraft's BlockStateProvider: only the members this project calls, and the kinds
// its data files use (a single state, or states by weight).
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Decoding reads "type" and looks the id up in types(), and an unknown id is a decode error.
 * Encoding finds the id by comparing codec() by identity with the listed codecs, so a subclass
 * must return the very CODEC instance listed there.
 */
public abstract class BlockStateProvider {
    // Data form: {"type": id, ...its fields}. The game keeps the types in a registry; the stand-in
    // names the ones read here.
    public static final Codec<BlockStateProvider> CODEC = ResourceLocation.CODEC.<MapCodec<? extends BlockStateProvider>>flatXmap(
            id -> Optional.<MapCodec<? extends BlockStateProvider>>ofNullable(types().get(id)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown block state provider type " + id)),
            codec -> types().entrySet().stream().filter(entry -> entry.getValue() == codec).findFirst().map(entry -> DataResult.success(entry.getKey())).orElseGet(() -> DataResult.error(() -> "Unknown block state provider type")))
            .dispatch(BlockStateProvider::codec, codec -> codec);

    /**
     * Built on each call rather than held in a static field, so the subclass CODEC fields are read
     * only while data is coded, after class initialization. Map.of rejects a repeated id.
     */
    private static Map<ResourceLocation, MapCodec<? extends BlockStateProvider>> types() {
        return Map.of(
                ResourceLocation.withDefaultNamespace("simple_state_provider"), SimpleStateProvider.CODEC,
                ResourceLocation.withDefaultNamespace("weighted_state_provider"), WeightedStateProvider.CODEC);
    }

    /**
     * Always the block's default state.
     */
    public static SimpleStateProvider simple(Block block) {
        return new SimpleStateProvider(block.defaultBlockState());
    }

    public abstract BlockState getState(RandomSource random, BlockPos pos);

    protected abstract MapCodec<? extends BlockStateProvider> codec();
}
