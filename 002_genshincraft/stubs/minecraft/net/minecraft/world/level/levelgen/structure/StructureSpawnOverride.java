// Stand-in for Minecraft's StructureSpawnOverride: only the members this project calls.
package net.minecraft.world.level.levelgen.structure;

public record StructureSpawnOverride() {
}
