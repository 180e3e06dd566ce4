// Stand-in for Minecraft's TextureAtlas: only the members this project calls. With no sprite files
// to stitch at load, a sprite is stitched when it is first asked for: each takes the next cell of
// a grid, so the texture coordinates drawn with name the sprite again.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TextureAtlas extends AbstractTexture {
    @Deprecated
    public static final ResourceLocation LOCATION_BLOCKS = ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png");
    @Deprecated
    public static final ResourceLocation LOCATION_PARTICLES = ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");
    /**
     * Each cell is 1/32 of the atlas on a side, so the first 1024 sprites fill the grid.
     */
    private static final int GRID = 32;
    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> texturesByName = new HashMap<>();
    private final List<ResourceLocation> stitched = new ArrayList<>();

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    @Override
    public void load(ResourceManager manager) {
    }

    public TextureAtlasSprite getSprite(ResourceLocation name) {
        return this.texturesByName.computeIfAbsent(name, key -> {
            // Cells go out in the order sprites are first asked for. A sprite keeps its cell after
            // that, because the map returns the same sprite again.
            int cell = this.stitched.size();
            this.stitched.add(key);
            // For example, cell 33 gives u = 1/32 = 0.03125 and v = 1/32.
            float u = (float) (cell % GRID) / GRID;
            float v = (float) (cell / GRID) / GRID;
            return new TextureAtlasSprite(this.location, u, u + 1.0F / GRID, v, v + 1.0F / GRID);
        });
    }

    public ResourceLocation location() {
        return this.location;
    }

    // Not in Minecraft: the sprite drawn at these texture coordinates, for the stand-in's record of
    // a frame.
    @Nullable
    public ResourceLocation spriteAt(float u, float v) {
        // This undoes getSprite's layout, and any point inside a cell finds it. For example, u
        // 0.04 with v 0.04 gives cell 33. A cell not yet stitched gives null.
        int cell = (int) (v * GRID) * GRID + (int) (u * GRID);
        return cell >= 0 && cell < this.stitched.size() ? this.stitched.get(cell) : null;
    }
}
