// Stand-in for Minecraft's TreeGrower: only the members this project calls.
package net.minecraft.world.level.block.grower;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class TreeGrower {
    // Every grower by its name; the codec reads and writes that name.
    private static final Map<String, TreeGrower> GROWERS = new HashMap<>();
    public static final Codec<TreeGrower> CODEC = Codec.STRING.comapFlatMap(name -> {
        TreeGrower grower = GROWERS.get(name);
        return grower != null ? DataResult.success(grower) : DataResult.error(() -> "Unknown tree grower: " + name);
    }, grower -> grower.name);
    private final String name;

    public TreeGrower(String name, float secondaryChance, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryMegaTree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryTree, Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers, Optional<ResourceKey<ConfiguredFeature<?, ?>>> secondaryFlowers) {
        this.name = name;
        GROWERS.put(name, this);
    }
}
