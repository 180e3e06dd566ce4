// Stand-in for Minecraft's WeightedStateProvider: one of its states, each as likely as its weight.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Picks one state per call from a list of weighted entries; the private constructor leaves the
 * codec as the only way to build one.
 */
public class WeightedStateProvider extends BlockStateProvider {
    // Data form: {"entries": [{"data": state, "weight": n}, ...]}.
    private static final Codec<Entry> ENTRY_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            BlockState.CODEC.fieldOf("data").forGetter(Entry::data),
            Codec.INT.fieldOf("weight").forGetter(Entry::weight)
    ).apply(instance, Entry::new));
    public static final MapCodec<WeightedStateProvider> CODEC = ENTRY_CODEC.listOf().fieldOf("entries").xmap(WeightedStateProvider::new, provider -> provider.entries);
    private final List<Entry> entries;

    private WeightedStateProvider(List<Entry> entries) {
        this.entries = entries;
    }

    @Override
    public BlockState getState(RandomSource random, BlockPos pos) {
        // The total is summed again on every call, from the entries as read.
        int total = this.entries.stream().mapToInt(Entry::weight).sum();
        // Walks the entries subtracting each weight from a draw in 0..total-1; the first entry
        // that takes it below zero wins. Example: weights 3 and 1 give total 4, draws 0 to 2 pick
        // the first entry and draw 3 picks the second.
        int pick = random.nextInt(total);
        for (Entry entry : this.entries) {
            pick -= entry.weight();
            if (pick < 0) {
                return entry.data();
            }
        }
        // Returned when no entry took the pick below zero.
        return this.entries.getLast().data();
    }

    @Override
    protected MapCodec<? extends BlockStateProvider> codec() {
        return CODEC;
    }

    /**
     * One state and the weight it is chosen by, as in the entries list.
     */
    private record Entry(BlockState data, int weight) {
    }
}
