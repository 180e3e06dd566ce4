package net.galtevik.genshincraft.render.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * One thin translucent panel. The renderer draws it without flipping Y, so the panel is built
 * upward from the model origin.
 */
public class JadeScreenModel extends Model {

    private final ModelPart screen;

    public JadeScreenModel() {
        super(RenderType::entityTranslucent);
        // Bakes the layer once per instance and keeps only the "screen" child, so nothing else in
        // the mesh is ever drawn.
        this.screen = createBodyLayer().bakeRoot().getChild("screen");
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();

        // 12 by 12 pixels, which the renderer's 5x scale turns into a screen 3.75 blocks across.
        meshDefinition.getRoot().addOrReplaceChild("screen", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, 0.0F, -0.5F, 12.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        // A 12x12x1 box unwraps to 2 x (1 + 12) = 26 by 1 + 12 = 13 texels, which fits the 32x32
        // texture.
        return LayerDefinition.create(meshDefinition, 32, 32);
    }

    /**
     * Takes the buffer source and texture, and picks the render type given to the constructor.
     */
    public void renderToBuffer(PoseStack poseStack, MultiBufferSource buffer, ResourceLocation texture, int light, int overlay, int color) {
        // The buffer is the constructor's entityTranslucent type for this texture, so the panel's
        // alpha is kept.
        renderToBuffer(poseStack, buffer.getBuffer(renderType(texture)), light, overlay, color);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        screen.render(poseStack, vertexConsumer, light, overlay, color);
    }
}
