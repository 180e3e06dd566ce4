/*
 * Registers the hypostasis altar structure type under genshincraft:hypostasis_altar using
 * HypostasisAltar.CODEC. HypostasisAltar.type() returns this field, so the registration must run
 * first.
 */
package net.galtevik.genshincraft.structure;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

public class GenshinStructures {

    static final StructureType<?> hypostasis_altar = register("hypostasis_altar", HypostasisAltar.CODEC);

    private static <T extends Structure> StructureType<T> register(String key, MapCodec<T> codec) {
        // StructureType has a single codec() method, so this lambda returns the same codec on
        // every call.
        return Registry.register(BuiltInRegistries.STRUCTURE_TYPE, ResourceLocation.fromNamespaceAndPath("genshincraft", key), () -> codec);
    }

    public static void init() {
    }
}
