/*
 * Declares a build variant for the model builder that takes a RenderTypeGroup and returns a
 * BakedModel.
 */
package net.galtevik.genshincraft.fabric.interfaces.inject;

import net.galtevik.genshincraft.fabric.obj.RenderTypeGroup;
import net.minecraft.client.resources.model.BakedModel;

/**
 * Added to SimpleBakedModel.Builder by SimpleBakedModelMixin.Builder.
 */
public interface ISimpleBakedModelBuilder {
    BakedModel build(RenderTypeGroup group);
}
