package net.galtevik.genshincraft.render.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.galtevik.genshincraft.entity.PyronadoEntity;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * Static flame column of three stacked boxes, widening toward the top. The renderer spins the
 * whole model, so it has no animation of its own.
 */
public class PyronadoModel extends EntityModel<PyronadoEntity> {

    private final ModelPart flame;

    public PyronadoModel() {
        // Only "flame" is kept. With setupAnim empty, every motion comes from the pose stack the
        // renderer passes in.
        this.flame = createBodyLayer().bakeRoot().getChild("flame");
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();

        // Pivot at y 24 puts y 0 on the entity's feet; the column reaches up to y -24, 1.5 blocks.
        meshDefinition.getRoot().addOrReplaceChild("flame", CubeListBuilder.create()
                .texOffs(32, 20).addBox(-2.0F, -8.0F, -2.0F, 4.0F, 8.0F, 4.0F, new CubeDeformation(0.0F))
                .texOffs(0, 20).addBox(-4.0F, -16.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(0, 0).addBox(-6.0F, -24.0F, -6.0F, 12.0F, 8.0F, 12.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

        // UV blocks: the top box is 2 x (12 + 12) = 48 by 20 texels at (0, 0), and the middle is
        // 32 by 16 at (0, 20). The bottom is 16 by 12 at (32, 20), beside the middle. All fit in
        // 64x64, but a smaller texture would cut them.
        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    /**
     * Intentionally empty: the column is never posed.
     */
    @Override
    public void setupAnim(PyronadoEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        flame.render(poseStack, vertexConsumer, light, overlay, color);
    }
}
