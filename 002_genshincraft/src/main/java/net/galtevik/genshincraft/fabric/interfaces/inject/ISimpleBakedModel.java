package net.galtevik.genshincraft.fabric.interfaces.inject;

import net.galtevik.genshincraft.fabric.obj.RenderTypeGroup;
import net.minecraft.client.resources.model.SimpleBakedModel;

/**
 * Added to SimpleBakedModel by SimpleBakedModelMixin.
 */
public interface ISimpleBakedModel {
    /**
     * Returns the model itself so the call can be chained.
     */
    SimpleBakedModel setRenderTypes(RenderTypeGroup group);
}
