// Stand-in for Minecraft's StructureTemplateManager: only the members this project calls. A
// template is read from the data packs (data/<namespace>/structure/<path>.nbt) the first time it is
// asked for; an id with no file gets an empty template.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    /**
     * Templates are cached by id, the empty ones for missing files too, so each file is looked up
     * only once.
     */
    private final Map<ResourceLocation, StructureTemplate> structureRepository = new HashMap<>();

    public StructureTemplate getOrCreate(ResourceLocation id) {
        return this.structureRepository.computeIfAbsent(id, this::loadFromResource);
    }

    private StructureTemplate loadFromResource(ResourceLocation id) {
        StructureTemplate template = new StructureTemplate();
        String path = "data/" + id.getNamespace() + "/structure/" + id.getPath() + ".nbt";
        // Resources are found through this class's class loader, so the files must be on its
        // classpath.
        try (InputStream stream = StructureTemplateManager.class.getClassLoader().getResourceAsStream(path)) {
            if (stream != null) {
                // The file is read as gzip-compressed NBT.
                template.load(NbtIo.readCompressed(stream));
            }
        } catch (IOException e) {
            // A file that exists but cannot be read throws. A missing file gives an empty template
            // instead.
            throw new IllegalStateException("Couldn't read structure " + id, e);
        }
        return template;
    }
}
