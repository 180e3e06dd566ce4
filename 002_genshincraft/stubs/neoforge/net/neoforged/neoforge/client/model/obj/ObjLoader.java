// Stand-in for NeoForge's ObjLoader: only the members this project calls. A model is read from the
// client's resources at the location its settings name (the file must exist) and kept per settings.
package net.neoforged.neoforge.client.model.obj;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;

public class ObjLoader {
    public static final ObjLoader INSTANCE = new ObjLoader();

    private final Map<ObjModel.ModelSettings, ObjModel> modelCache = new HashMap<>();

    public ObjModel loadModel(ObjModel.ModelSettings settings) {
        // Models are cached by the whole settings record, so the same location with different
        // flags is parsed again. A missing file or read error throws and nothing is cached, so a
        // later call tries again.
        return modelCache.computeIfAbsent(settings, key -> {
            try (InputStream in = Minecraft.getInstance().getResourceManager().getResourceOrThrow(key.modelLocation()).open()) {
                return ObjModel.parse(in, key);
            } catch (IOException e) {
                throw new RuntimeException("Could not find OBJ model", e);
            }
        });
    }
}
