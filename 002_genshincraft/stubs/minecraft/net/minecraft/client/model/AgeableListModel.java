// Stand-in for Minecraft's AgeableListModel: only the members this project calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * Renders a model built from two groups of parts that subclasses supply. renderToBuffer draws
 * every head part, then every body part, passing each the same pose stack, buffer, light, overlay
 * and color.
 */
public abstract class AgeableListModel<E extends Entity> extends EntityModel<E> {
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // Parts are drawn in the pose the caller set up; nothing here pushes or moves it.
        this.headParts().forEach(part -> part.render(poseStack, buffer, packedLight, packedOverlay, color));
        this.bodyParts().forEach(part -> part.render(poseStack, buffer, packedLight, packedOverlay, color));
    }

    protected abstract Iterable<ModelPart> headParts();

    protected abstract Iterable<ModelPart> bodyParts();
}
