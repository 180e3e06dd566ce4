// Stand-in for NeoForge's StandaloneGeometryBakingContext: only the members this project calls.
package net.neoforged.neoforge.client.model.geometry;

import net.minecraft.resources.ResourceLocation;

public class StandaloneGeometryBakingContext implements IGeometryBakingContext {
    private StandaloneGeometryBakingContext(ResourceLocation modelName) {
    }

    /**
     * Each call returns a new context. The constructor is private, so this is the only way to get
     * one.
     */
    public static StandaloneGeometryBakingContext create(ResourceLocation modelName) {
        return new StandaloneGeometryBakingContext(modelName);
    }
}
