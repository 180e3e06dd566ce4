// Stand-in for Minecraft's StructureProcessor: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public abstract class StructureProcessor {
}
