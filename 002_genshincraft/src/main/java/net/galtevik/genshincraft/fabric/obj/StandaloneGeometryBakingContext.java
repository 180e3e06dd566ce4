package net.galtevik.genshincraft.fabric.obj;

import net.minecraft.resources.ResourceLocation;

/**
 * Baking settings for a model that is not part of a block or item model.
 */
public class StandaloneGeometryBakingContext {
    private final ResourceLocation modelName;

    private StandaloneGeometryBakingContext(ResourceLocation modelName) {
        this.modelName = modelName;
    }

    /**
     * Holds only the model name, which ObjModel.bakeRenderable uses to give bare texture names a
     * namespace.
     */
    public static StandaloneGeometryBakingContext create(ResourceLocation modelName) {
        return new StandaloneGeometryBakingContext(modelName);
    }

    /**
     * Texture names without a namespace are resolved in this name's namespace.
     */
    public ResourceLocation getModelName() {
        return modelName;
    }
}
