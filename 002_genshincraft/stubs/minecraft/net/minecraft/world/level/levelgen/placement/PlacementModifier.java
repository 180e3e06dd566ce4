// Stand-in for Minecraft's PlacementModifier: only the members this project calls, and the few
// kinds its data files use. Each turns a position into the positions a placed feature is tried at.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

/**
 * Decoding picks the codec by "type", and an unknown id is an error. Encoding compares codec() by
 * identity with the listed codecs, so each subclass must return its listed CODEC instance.
 */
public abstract class PlacementModifier {
    // Data form: {"type": id, ...its fields}. The game keeps the types in a registry; the stand-in
    // names the ones read here.
    public static final Codec<PlacementModifier> CODEC = ResourceLocation.CODEC.<MapCodec<? extends PlacementModifier>>flatXmap(
            id -> Optional.<MapCodec<? extends PlacementModifier>>ofNullable(types().get(id)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown placement modifier type " + id)),
            codec -> types().entrySet().stream().filter(entry -> entry.getValue() == codec).findFirst().map(entry -> DataResult.success(entry.getKey())).orElseGet(() -> DataResult.error(() -> "Unknown placement modifier type")))
            .dispatch(PlacementModifier::codec, codec -> codec);

    /**
     * Looked up per call, so the subclass codecs are read only after class initialization. Map.of
     * takes at most ten pairs and rejects repeated ids.
     */
    private static Map<ResourceLocation, MapCodec<? extends PlacementModifier>> types() {
        return Map.of(
                ResourceLocation.withDefaultNamespace("block_predicate_filter"), BlockPredicateFilter.CODEC,
                ResourceLocation.withDefaultNamespace("rarity_filter"), RarityFilter.CODEC,
                ResourceLocation.withDefaultNamespace("count"), CountPlacement.CODEC,
                ResourceLocation.withDefaultNamespace("in_square"), InSquarePlacement.CODEC,
                ResourceLocation.withDefaultNamespace("heightmap"), HeightmapPlacement.CODEC);
    }

    /**
     * May return no positions, one or many. PlacedFeature.place chains the results through
     * flatMap.
     */
    public abstract Stream<BlockPos> getPositions(PlacementContext context, RandomSource random, BlockPos pos);

    protected abstract MapCodec<? extends PlacementModifier> codec();
}
