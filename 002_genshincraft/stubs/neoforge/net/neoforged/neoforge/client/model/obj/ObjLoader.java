// Stand-in for NeoForge's ObjLoader: only the members this project calls.
package net.neoforged.neoforge.client.model.obj;

import java.util.HashMap;
import java.util.Map;

public class ObjLoader {
    public static final ObjLoader INSTANCE = new ObjLoader();

    private final Map<ObjModel.ModelSettings, ObjModel> modelCache = new HashMap<>();

    public ObjModel loadModel(ObjModel.ModelSettings settings) {
        // The game's resource manager holds the OBJ files; the stand-in keeps one model per settings.
        return modelCache.computeIfAbsent(settings, ObjModel::new);
    }
}
