// Stand-in for Minecraft's SimpleBakedModel: only the members this project calls, or its Fabric mixin shadows.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.galtevik.genshincraft.fabric.interfaces.inject.ISimpleBakedModel;
import net.galtevik.genshincraft.fabric.obj.RenderTypeGroup;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

/**
 * Keeps only the two flags BakedModel asks for. The quads, culled faces, ambient occlusion
 * setting, particle sprite, transforms and overrides handed to the constructor are not stored.
 */
public class SimpleBakedModel implements BakedModel, ISimpleBakedModel {
    protected final boolean isGui3d;
    protected final boolean usesBlockLight;

    public SimpleBakedModel(List<BakedQuad> unculledFaces, Map<Direction, List<BakedQuad>> culledFaces, boolean hasAmbientOcclusion, boolean usesBlockLight, boolean isGui3d, TextureAtlasSprite particleIcon, ItemTransforms transforms, ItemOverrides overrides) {
        this.isGui3d = isGui3d;
        this.usesBlockLight = usesBlockLight;
    }

    /**
     * Attaching render types through ISimpleBakedModel is not supported by this class: every call
     * throws UnsupportedOperationException.
     */
    @Override
    public SimpleBakedModel setRenderTypes(RenderTypeGroup group) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isGui3d() {
        return this.isGui3d;
    }

    @Override
    public boolean usesBlockLight() {
        return this.usesBlockLight;
    }

    /**
     * Collects a model's parts: faces that are always drawn, and lists of faces kept per
     * Direction. Its constructor is private, so only code inside SimpleBakedModel can create one.
     */
    public static class Builder {
        private final List<BakedQuad> unculledFaces = new ArrayList<>();
        /**
         * The EnumMap keeps its lists in Direction's declaration order. A direction without an
         * entry has no list at all, not an empty one.
         */
        private final Map<Direction, List<BakedQuad>> culledFaces = new EnumMap<>(Direction.class);
        private final ItemOverrides overrides;
        private final boolean hasAmbientOcclusion;
        /**
         * This is the one field not fixed at construction, so the particle sprite can be set after
         * the other settings.
         */
        private TextureAtlasSprite particleIcon;
        private final boolean usesBlockLight;
        private final boolean isGui3d;
        private final ItemTransforms transforms;

        private Builder(boolean hasAmbientOcclusion, boolean usesBlockLight, boolean isGui3d, ItemTransforms transforms, ItemOverrides overrides) {
            this.hasAmbientOcclusion = hasAmbientOcclusion;
            this.usesBlockLight = usesBlockLight;
            this.isGui3d = isGui3d;
            this.transforms = transforms;
            this.overrides = overrides;
        }
    }
}
