// Stand-in for Minecraft's StructureTemplateManager: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    private final Map<ResourceLocation, StructureTemplate> structureRepository = new HashMap<>();

    // The real manager loads templates from resources; the stand-in keeps one empty template per id.
    public StructureTemplate getOrCreate(ResourceLocation id) {
        return this.structureRepository.computeIfAbsent(id, key -> new StructureTemplate());
    }
}
