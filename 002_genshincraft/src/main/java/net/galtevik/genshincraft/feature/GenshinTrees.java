/*
 * Defines the cuihua tree grower, which picks between two configured tree features named by keys
 * in the genshincraft namespace.
 */
package net.galtevik.genshincraft.feature;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public class GenshinTrees {
    /**
     * With a secondary chance of 0.1, the fancy variant is chosen about one time in ten; the empty
     * slots leave out mega trees and flower variants.
     */
    public static final TreeGrower CUIHUA = new TreeGrower(
            "cuihua",
            0.1F,
            Optional.empty(),
            Optional.empty(),
            Optional.of(create("cuihua_tree")),
            Optional.of(create("fancy_cuihua_tree")),
            Optional.empty(),
            Optional.empty()
    );


    /**
     * Only builds a key; nothing here checks that a configured feature with that id exists.
     */
    private static ResourceKey<ConfiguredFeature<?, ?>> create(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", name));
    }
}
