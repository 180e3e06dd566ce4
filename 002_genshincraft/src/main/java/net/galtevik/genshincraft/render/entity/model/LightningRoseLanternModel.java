/*
 * Builds the lantern mesh once per model instance. createBodyLayer defines a single part,
 * "lantern", on a 32 by 32 texture. The constructor bakes that layer and keeps only this part,
 * which renderToBuffer then draws with the caller's pose, light, overlay and color.
 */
package net.galtevik.genshincraft.render.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.galtevik.genshincraft.entity.LightningRoseLantern;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * Static lantern: a body with a wider cap on top. The renderer applies no transforms, so the
 * boxes are built upward from the entity origin.
 */
public class LightningRoseLanternModel extends EntityModel<LightningRoseLantern> {

    private final ModelPart lantern;

    public LightningRoseLanternModel() {
        // The child name must match the one added in createBodyLayer.
        this.lantern = createBodyLayer().bakeRoot().getChild("lantern");
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();

        // The body spans y 0 to 8 and the cap y 8 to 10, so the cap overhangs by 1 pixel on each
        // side. The body's texture unwrap is depth plus height, 6 + 8 = 14 rows tall, so the cap
        // starts at row 14. The cap's own unwrap is 2 x (8 + 8) = 32 wide and 8 + 2 = 10 tall,
        // which fills the texture's full width and ends at row 24.
        meshDefinition.getRoot().addOrReplaceChild("lantern", CubeListBuilder.create()
                .texOffs(0, 0).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 8.0F, 6.0F, new CubeDeformation(0.0F))
                .texOffs(0, 14).addBox(-4.0F, 8.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 0.0F, 0.0F));

        return LayerDefinition.create(meshDefinition, 32, 32);
    }

    /**
     * Intentionally empty: the lantern is never posed.
     */
    @Override
    public void setupAnim(LightningRoseLantern entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        lantern.render(poseStack, vertexConsumer, light, overlay, color);
    }
}
