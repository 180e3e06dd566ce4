/*
 * Reads tokenized OBJ lines into shared lists of positions, texture coordinates and normals, plus
 * named groups of four-corner faces, then turns each group into textured quad data for a
 * CompositeRenderable. parse fills the lists in file order and resolves every face corner against
 * the sizes read so far, so a model is fully parsed before bakeRenderable runs. bakeRenderable
 * walks the groups in first-seen order, buckets their faces by texture and has bakeQuad write each
 * corner, falling back to default UVs and a computed face normal. Materials come from the settings
 * override library or from the most recent mtllib line.
 */
package net.galtevik.genshincraft.fabric.obj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * An OBJ model: vertex positions, texture coordinates and normals, and the faces of each group
 * (g or o lines). Faces with more than four corners are split into a fan; a triangle becomes a
 * quad whose last corner is repeated.
 */
public class ObjModel {
    /**
     * UVs used when a corner has no vt index: corner 0 takes (0, 0), corner 1 (0, 1), corner 2 (1,
     * 1) and corner 3 (1, 0).
     */
    private static final float[][] DEFAULT_COORDS = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
    private final ModelSettings settings;
    private final List<Vector3f> positions = new ArrayList<>();
    private final List<float[]> texCoords = new ArrayList<>();
    private final List<Vector3f> normals = new ArrayList<>();
    /**
     * Group name to faces in first-seen order, which is also the component order; a repeated g or
     * o name appends to the existing list.
     */
    private final Map<String, List<Face>> parts = new LinkedHashMap<>();

    private ObjModel(ModelSettings settings) {
        this.settings = settings;
    }

    static ObjModel parse(List<String[]> lines, ModelSettings settings) {
        ObjModel model = new ObjModel(settings);
        // An override library is loaded once up front and mtllib lines are then ignored; otherwise
        // each mtllib replaces the library that later usemtl lines look up.
        Map<String, Material> library = settings.mtlOverride() != null ? model.loadLibrary(settings.mtlOverride()) : Map.of();
        Material material = null;
        List<Face> part = null;
        for (String[] line : lines) {
            switch (line[0]) {
                case "mtllib" -> {
                    if (settings.mtlOverride() == null) library = model.loadLibrary(line[1]);
                }
                // An unknown name gives null, and such faces are dropped at bake time; the
                // material stays in effect across g and o lines.
                case "usemtl" -> material = library.get(line[1]);
                case "v" -> model.positions.add(new Vector3f(Float.parseFloat(line[1]), Float.parseFloat(line[2]), Float.parseFloat(line[3])));
                // A vt line with only a u value gets v = 0.
                case "vt" -> model.texCoords.add(new float[]{Float.parseFloat(line[1]), line.length > 2 ? Float.parseFloat(line[2]) : 0});
                // Normals are normalized here, so bakeQuad copies them unchanged.
                case "vn" -> model.normals.add(new Vector3f(Float.parseFloat(line[1]), Float.parseFloat(line[2]), Float.parseFloat(line[3])).normalize());
                // A g or o with no name shares the "" group with faces that come before any group
                // line.
                case "g", "o" -> part = model.parts.computeIfAbsent(line.length > 1 ? line[1] : "", name -> new ArrayList<>());
                case "f" -> {
                    if (part == null) part = model.parts.computeIfAbsent("", name -> new ArrayList<>());
                    // Corners are resolved now, while the lists hold only what was read so far,
                    // which is what negative indices count back from.
                    int[][] corners = new int[line.length - 1][];
                    for (int i = 0; i < corners.length; i++) corners[i] = model.parseCorner(line[i + 1]);
                    // Fan split into quads sharing corner 0: a triangle 0,1,2 becomes 0,1,2,2; a
                    // quad stays 0,1,2,3; a pentagon gives 0,1,2,3 and 0,3,4,4, Math.min repeating
                    // the last corner; fewer than three corners add nothing.
                    for (int i = 1; i + 1 < corners.length; i += 2)
                        part.add(new Face(material, new int[][]{corners[0], corners[i], corners[i + 1], corners[Math.min(i + 2, corners.length - 1)]}));
                }
                default -> {
                }
            }
        }
        return model;
    }

    /**
     * A name with a namespace is read as is; otherwise it is relative to the model's folder.
     */
    private Map<String, Material> loadLibrary(String name) {
        ResourceLocation location = settings.modelLocation();
        // The folder keeps everything up to the last slash, e.g. models/obj/rock.obj gives
        // models/obj/, so rock.mtl becomes models/obj/rock.mtl.
        String folder = location.getPath().substring(0, location.getPath().lastIndexOf('/') + 1);
        return ObjLoader.INSTANCE.loadMaterialLibrary(name.contains(":") ? ResourceLocation.parse(name) : ResourceLocation.fromNamespaceAndPath(location.getNamespace(), folder + name));
    }

    /**
     * Turns "v", "v/vt", "v//vn" or "v/vt/vn" into zero-based indices, -1 where one is missing.
     * Negative OBJ indices count back from the last element read so far.
     */
    private int[] parseCorner(String corner) {
        String[] numbers = corner.split("/");
        // Sizes taken at call time: with 5 positions read, index -1 becomes 4 and index 1 becomes
        // 0.
        int[] sizes = {positions.size(), texCoords.size(), normals.size()};
        int[] indices = {-1, -1, -1};
        for (int i = 0; i < Math.min(3, numbers.length); i++) {
            if (numbers[i].isEmpty()) continue;
            int index = Integer.parseInt(numbers[i]);
            indices[i] = index < 0 ? sizes[i] + index : index - 1;
        }
        return indices;
    }

    /**
     * Bakes every group into a component, with its quads sorted by texture. Faces without a
     * material texture are left out.
     */
    public CompositeRenderable bakeRenderable(StandaloneGeometryBakingContext context) {
        List<CompositeRenderable.Component> components = new ArrayList<>();
        parts.forEach((name, faces) -> {
            Map<ResourceLocation, List<CompositeRenderable.Quad>> meshes = new LinkedHashMap<>();
            for (Face face : faces) {
                // Such faces are skipped, but the group still gets a component, possibly with no
                // meshes.
                if (face.material() == null || face.material().texture == null) continue;
                String texture = face.material().texture;
                // A texture without a namespace takes the context model's namespace with its path
                // as written, not relative to the model folder as MTL names are.
                ResourceLocation location = texture.contains(":") ? ResourceLocation.parse(texture) : ResourceLocation.fromNamespaceAndPath(context.getModelName().getNamespace(), texture);
                meshes.computeIfAbsent(location, t -> new ArrayList<>()).add(bakeQuad(face));
            }
            List<CompositeRenderable.Mesh> list = new ArrayList<>();
            meshes.forEach((texture, quads) -> list.add(new CompositeRenderable.Mesh(texture, quads)));
            components.add(new CompositeRenderable.Component(name, list));
        });
        return new CompositeRenderable(components);
    }

    private CompositeRenderable.Quad bakeQuad(Face face) {
        float[] data = new float[4 * CompositeRenderable.Quad.STRIDE];
        Vector3f faceNormal = null;
        for (int i = 0; i < 4; i++) {
            int[] corner = face.corners()[i];
            Vector3f position = positions.get(corner[0]);
            float[] uv = corner[1] >= 0 ? texCoords.get(corner[1]) : DEFAULT_COORDS[i];
            Vector3f normal;
            if (corner[2] >= 0) {
                normal = normals.get(corner[2]);
            } else {
                // Computed at most once per quad, and only when some corner has no vn index.
                if (faceNormal == null) faceNormal = faceNormal(face);
                normal = faceNormal;
            }
            int offset = i * CompositeRenderable.Quad.STRIDE;
            data[offset] = position.x;
            data[offset + 1] = position.y;
            data[offset + 2] = position.z;
            data[offset + 3] = uv[0];
            data[offset + 4] = settings.flipV() ? 1 - uv[1] : uv[1];
            data[offset + 5] = normal.x;
            data[offset + 6] = normal.y;
            data[offset + 7] = normal.z;
        }
        return new CompositeRenderable.Quad(data, face.material().color());
    }

    /**
     * Cross product of the diagonals; for a triangle (last corner repeated) this is the
     * triangle's normal.
     */
    private Vector3f faceNormal(Face face) {
        int[][] corners = face.corners();
        Vector3f a = positions.get(corners[0][0]);
        Vector3f b = positions.get(corners[1][0]);
        Vector3f c = positions.get(corners[2][0]);
        Vector3f d = positions.get(corners[3][0]);
        // For example a=(0,0,0), b=(1,0,0), c=(1,1,0), d=(0,1,0) gives (1,1,0) × (-1,1,0) =
        // (0,0,2), normalized to (0,0,1).
        return new Vector3f(c).sub(a).cross(new Vector3f(d).sub(b)).normalize();
    }

    private record Face(@Nullable Material material, int[][] corners) {
    }

    /**
     * One newmtl entry of an MTL library: its diffuse texture (map_Kd) and colour (Kd and d).
     */
    static final class Material {
        @Nullable
        String texture;
        float red = 1, green = 1, blue = 1, alpha = 1;

        /**
         * A repeated newmtl name replaces the earlier entry; Kd, d and map_Kd lines apply to the
         * most recent newmtl.
         */
        static Map<String, Material> parseLibrary(List<String[]> lines) {
            Map<String, Material> library = new HashMap<>();
            Material material = null;
            for (String[] line : lines) {
                switch (line[0]) {
                    case "newmtl" -> library.put(line[1], material = new Material());
                    case "Kd" -> {
                        material.red = Float.parseFloat(line[1]);
                        material.green = Float.parseFloat(line[2]);
                        material.blue = Float.parseFloat(line[3]);
                    }
                    case "d" -> material.alpha = Float.parseFloat(line[1]);
                    // Only the last token is kept, so options written before the file name are
                    // dropped.
                    case "map_Kd" -> material.texture = line[line.length - 1];
                    default -> {
                    }
                }
            }
            return library;
        }

        int color() {
            // Packs ARGB with each channel scaled to 0..255, e.g. alpha 1, red 1, green 0.5, blue
            // 0 gives 0xFFFF8000 since Math.round(127.5) is 128; channels are expected in 0 to 1.
            return Math.round(alpha * 255) << 24 | Math.round(red * 255) << 16 | Math.round(green * 255) << 8 | Math.round(blue * 255);
        }
    }

    /**
     * automaticCulling, shadeQuads and emissiveAmbient are kept with the settings; only baked
     * block models would use them.
     */
    public record ModelSettings(ResourceLocation modelLocation, boolean automaticCulling, boolean shadeQuads, boolean flipV, boolean emissiveAmbient, @Nullable String mtlOverride) {
    }
}
