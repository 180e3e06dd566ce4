package net.galtevik.genshincraft.fabric.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * Reads OBJ models and their MTL material libraries from the client resources. Each model and
 * library is read once and kept for later calls.
 */
public class ObjLoader {
    public static final ObjLoader INSTANCE = new ObjLoader();
    /**
     * Entries are never removed here, so a resource reload keeps returning the models parsed
     * before it.
     */
    private final Map<ObjModel.ModelSettings, ObjModel> modelCache = new HashMap<>();
    private final Map<ResourceLocation, Map<String, ObjModel.Material>> materialCache = new HashMap<>();

    private ObjLoader() {
    }

    public ObjModel loadModel(ObjModel.ModelSettings settings) {
        // If parsing throws, nothing is cached and the next call tries again.
        return modelCache.computeIfAbsent(settings, s -> ObjModel.parse(readLines(s.modelLocation()), s));
    }

    Map<String, ObjModel.Material> loadMaterialLibrary(ResourceLocation location) {
        return materialCache.computeIfAbsent(location, l -> ObjModel.Material.parseLibrary(readLines(l)));
    }

    /**
     * Each non-empty line split into words; lines starting with # are comments and left out.
     */
    private static List<String[]> readLines(ResourceLocation location) {
        // A missing resource throws, and the error is rethrown below as an UncheckedIOException
        // naming the location.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(Minecraft.getInstance().getResourceManager().getResourceOrThrow(location).open(), StandardCharsets.UTF_8))) {
            List<String[]> lines = new ArrayList<>();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // Stripping first means an indented # line still counts as a comment.
                line = line.strip();
                // Splitting on runs of whitespace means repeated spaces or tabs never produce
                // empty words.
                if (!line.isEmpty() && !line.startsWith("#")) lines.add(line.split("\\s+"));
            }
            return lines;
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read " + location, e);
        }
    }
}
