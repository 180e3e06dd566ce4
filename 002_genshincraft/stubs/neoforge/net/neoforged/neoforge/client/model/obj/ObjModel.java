// Stand-in for NeoForge's ObjModel: only the members this project calls.
package net.neoforged.neoforge.client.model.obj;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.client.model.geometry.IGeometryBakingContext;
import net.neoforged.neoforge.client.model.renderable.CompositeRenderable;

import org.jetbrains.annotations.Nullable;

public class ObjModel {
    ObjModel(ModelSettings settings) {
    }

    public CompositeRenderable bakeRenderable(IGeometryBakingContext configuration) {
        // No OBJ geometry is read in the stand-in, so the renderable has no parts.
        return new CompositeRenderable();
    }

    public record ModelSettings(ResourceLocation modelLocation, boolean automaticCulling, boolean shadeQuads, boolean flipV, boolean emissiveAmbient, @Nullable String mtlOverride) {
    }
}
