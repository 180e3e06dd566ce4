/*
 * Registers three world-generation features, each built with the NoneFeatureConfiguration codec,
 * in the built-in feature registry under the genshincraft namespace; the static block does this
 * once, when the class is first initialised.
 */
package net.galtevik.genshincraft.feature;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class GenshinFeatures {
    static {
        register("treasure", new Treasure(NoneFeatureConfiguration.CODEC));
        register("berry_plant", new BerryPlant(NoneFeatureConfiguration.CODEC));
        register("valberry_plant", new ValberryPlant(NoneFeatureConfiguration.CODEC));
    }

    private static <T extends Feature<?>> void register(String name, T feature) {
        Registry.register(BuiltInRegistries.FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", name), feature);
    }

    /**
     * The body is empty; calling it only forces class initialisation, which runs the registrations
     * above.
     */
    public static void init() {
    }
}
