// Stand-in for Minecraft's TrunkPlacer: only the kind the data files use (straight trunks), and the
// tree's height: a base height plus two random parts.
package net.minecraft.world.level.levelgen.feature.trunkplacers;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

/**
 * Decoding picks the codec by "type", and an unknown id is an error. Encoding matches codec() by
 * identity against types(), so a subclass must return its listed CODEC instance.
 */
public abstract class TrunkPlacer {
    // Data form: {"type": id, "base_height": n, "height_rand_a": n, "height_rand_b": n}. The game
    // keeps the types in a registry; the stand-in names the one read here.
    public static final Codec<TrunkPlacer> CODEC = ResourceLocation.CODEC.<MapCodec<? extends TrunkPlacer>>flatXmap(
            id -> Optional.<MapCodec<? extends TrunkPlacer>>ofNullable(types().get(id)).map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown trunk placer type " + id)),
            codec -> types().entrySet().stream().filter(entry -> entry.getValue() == codec).findFirst().map(entry -> DataResult.success(entry.getKey())).orElseGet(() -> DataResult.error(() -> "Unknown trunk placer type")))
            .dispatch(TrunkPlacer::codec, codec -> codec);
    protected final int baseHeight;
    protected final int heightRandA;
    protected final int heightRandB;

    /**
     * A method and not a static field, so StraightTrunkPlacer.CODEC is read only while data is
     * coded, after class initialization.
     */
    private static Map<ResourceLocation, MapCodec<? extends TrunkPlacer>> types() {
        return Map.of(ResourceLocation.withDefaultNamespace("straight_trunk_placer"), StraightTrunkPlacer.CODEC);
    }

    /**
     * All three fields are required. The factory receives them in base_height, height_rand_a,
     * height_rand_b order, so a subclass constructor must take them in that order.
     */
    protected static <P extends TrunkPlacer> MapCodec<P> trunkPlacerParts(Function3<Integer, Integer, Integer, P> factory) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.INT.fieldOf("base_height").forGetter(placer -> placer.baseHeight),
                Codec.INT.fieldOf("height_rand_a").forGetter(placer -> placer.heightRandA),
                Codec.INT.fieldOf("height_rand_b").forGetter(placer -> placer.heightRandB)
        ).apply(instance, factory));
    }

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }

    /**
     * nextInt(n + 1) gives 0 to n inclusive, so each random part can reach its full value.
     * Example: base 5, a 2, b 1 gives heights 5 to 8.
     */
    public int getTreeHeight(RandomSource random) {
        return this.baseHeight + random.nextInt(this.heightRandA + 1) + random.nextInt(this.heightRandB + 1);
    }

    /** Places the trunk from the origin up; the position just above it is where the crown sits. */
    public abstract BlockPos placeTrunk(WorldGenLevel level, RandomSource random, int height, BlockPos origin, BlockStateProvider trunkProvider);

    /**
     * Must be the same instance listed in types(), or encoding fails.
     */
    protected abstract MapCodec<? extends TrunkPlacer> codec();
}
