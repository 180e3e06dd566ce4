// Stand-in for NeoForge's ObjModel: only the members this project calls. The stand-in reads the
// file's objects ("o"/"g" lines) but bakes no faces: it draws no geometry.
package net.neoforged.neoforge.client.model.obj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.renderable.CompositeRenderable;

import org.jetbrains.annotations.Nullable;

/**
 * Reads an OBJ text stream into the ordered list of its object and group names and keeps that list
 * with the model's location. Baking passes both to a new CompositeRenderable. Vertex and face
 * lines are skipped, and of the settings only the location is kept.
 */
public class ObjModel {
    private final ResourceLocation modelLocation;
    private final List<String> parts;

    private ObjModel(ModelSettings settings, List<String> parts) {
        this.modelLocation = settings.modelLocation();
        this.parts = parts;
    }

    public static ObjModel parse(InputStream in, ModelSettings settings) throws IOException {
        List<String> parts = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
            // Stripping and then splitting on runs of whitespace makes indentation and repeated
            // spaces irrelevant. An empty line gives [""], which matches neither keyword. For
            // example, "  o  Body  extra" becomes [o, Body, extra] and adds Body; any words after
            // the name are dropped.
            String[] words = line.strip().split("\\s+");
            // A bare "o" or "g" with no name adds nothing. Names are kept in file order, and a
            // name repeated in the file is listed again.
            if ((words[0].equals("o") || words[0].equals("g")) && words.length > 1) {
                parts.add(words[1]);
            }
        }
        return new ObjModel(settings, parts);
    }

    /**
     * The configuration is not read. Each call builds a new renderable that refers to this model's
     * same parts list.
     */
    public CompositeRenderable bakeRenderable(IGeometryBakingContext configuration) {
        return new CompositeRenderable(this.modelLocation, this.parts);
    }

    public record ModelSettings(ResourceLocation modelLocation, boolean automaticCulling, boolean shadeQuads, boolean flipV, boolean emissiveAmbient, @Nullable String mtlOverride) {
    }
}
