// Stand-in for Minecraft's TreeGrower: only the members this project calls. A sapling grows into the
// grower's tree (its secondary tree by the secondary chance); the stand-in's growers grow no mega
// trees and look for no flowers nearby.
package net.minecraft.world.level.block.grower;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Growers register themselves by name on construction, and the codec decodes only names already
 * registered.
 */
public final class TreeGrower {
    // Every grower by its name; the codec reads and writes that name.
    private static final Map<String, TreeGrower> GROWERS = new HashMap<>();
    public static final Codec<TreeGrower> CODEC = Codec.STRING.comapFlatMap(name -> {
        TreeGrower grower = GROWERS.get(name);
        return grower != null ? DataResult.success(grower) : DataResult.error(() -> "Unknown tree grower: " + name);
    }, grower -> grower.name);
    private final String name;
    private final float secondaryChance;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryTree;

    public TreeGrower(String name, float secondaryChance, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryMegaTree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryTree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers, Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryFlowers) {
        this.name = name;
        this.secondaryChance = secondaryChance;
        this.tree = tree;
        this.secondaryTree = secondaryTree;
        // A second grower with the same name replaces the first here, so the codec decodes that
        // name to the later grower.
        GROWERS.put(name, this);
    }

    /**
     * One float is always drawn, even without a secondary tree. With a secondary chance of 0.1,
     * about one growth in ten takes the secondary tree when there is one. A chance of 0 never
     * takes it. Returns null when neither tree applies.
     */
    private ResourceKey<ConfiguredFeature<?, ?>> getConfiguredFeature(RandomSource random) {
        if (random.nextFloat() < this.secondaryChance && this.secondaryTree.isPresent()) {
            return this.secondaryTree.get();
        }
        return this.tree.orElse(null);
    }

    // The sapling gives way to the tree; where the tree cannot grow, it comes back.
    public boolean growTree(ServerLevel level, ChunkGenerator chunkGenerator, BlockPos pos, BlockState state, RandomSource random) {
        ResourceKey<ConfiguredFeature<?, ?>> key = this.getConfiguredFeature(random);
        if (key == null) {
            return false;
        }
        Holder<ConfiguredFeature<?, ?>> holder = level.registryAccess().registryOrThrow(Registries.CONFIGURED_FEATURE).getHolder(key).orElse(null);
        if (holder == null) {
            return false;
        }
        // The sapling's cell is cleared to its fluid's block form before placing, so the feature
        // finds it empty.
        BlockState air = level.getFluidState(pos).createLegacyBlock();
        level.setBlock(pos, air, 4);
        if (holder.value().place(level, chunkGenerator, random, pos)) {
            // The client is told only when the feature left the cell as it was cleared. The old
            // state is the sapling.
            if (level.getBlockState(pos) == air) {
                level.sendBlockUpdated(pos, state, air, 2);
            }
            return true;
        }
        // A failed placement puts the given sapling state back.
        level.setBlock(pos, state, 4);
        return false;
    }
}
