// Stand-in for Minecraft's StructureType: only the members this project calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.MapCodec;

/**
 * Each structure type supplies the codec its structures are read and written with.
 */
public interface StructureType<S extends Structure> {
    MapCodec<S> codec();
}
