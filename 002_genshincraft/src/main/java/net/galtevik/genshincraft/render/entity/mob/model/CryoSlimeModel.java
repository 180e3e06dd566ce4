/*
 * Gives CryoSlime a fixed shape made only of the shared slime body. The constructor bakes the
 * layer from createBodyLayer, keeps its bb_main child, and renderToBuffer draws that one part with
 * the caller's light, overlay and color. The layer's texture is 64 by 64.
 */
package net.galtevik.genshincraft.render.entity.mob.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.galtevik.genshincraft.entity.mob.CryoSlime;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

public class CryoSlimeModel extends EntityModel<CryoSlime> {

    private final ModelPart bb_main;

    public CryoSlimeModel() {
        ModelPart modelPart = createBodyLayer().bakeRoot();
        // The name has to match the child that SlimeModel.createBody registers. Each model
        // instance bakes its own copy of the part tree.
        this.bb_main = modelPart.getChild("bb_main");
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();

        SlimeModel.createBody(meshDefinition.getRoot());

        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    /**
     * Left empty, so no entity state changes the pose from frame to frame.
     */
    @Override
    public void setupAnim(CryoSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack matrixStack, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        bb_main.render(matrixStack, vertexConsumer, light, overlay, color);
    }
}
