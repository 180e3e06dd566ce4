/*
 * Builds a structure type for each `GenshinStructures` codec and registers it on NeoForge's
 * deferred `STRUCTURES` register.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import com.mojang.serialization.MapCodec;

import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.galtevik.genshincraft.structure.GenshinStructures;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinStructures.class)
public class Structures {

    @Overwrite
    private static <T extends Structure> StructureType<T> register(String id, MapCodec<T> mapCodec) {
        // `StructureType` is written as a lambda whose single method returns the given codec. The
        // same instance is registered and returned.
        StructureType<T> structureType = () -> mapCodec;
        GenshinCraftNeoForge.STRUCTURES.register(id, () -> structureType);
        return structureType;
    }
}
