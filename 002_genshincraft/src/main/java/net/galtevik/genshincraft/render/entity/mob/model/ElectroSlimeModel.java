/*
 * Builds and draws the electro slime: the shared slime body with a small tilted rod attached, and
 * no animation. The rod is a child of bb_main, so baking, keeping and drawing bb_main alone covers
 * both.
 */
package net.galtevik.genshincraft.render.entity.mob.model;

import net.galtevik.genshincraft.entity.mob.ElectroSlime;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;

public class ElectroSlimeModel extends EntityModel<ElectroSlime> {

    private final ModelPart bb_main;

    public ElectroSlimeModel() {
        ModelPart modelPart = createBodyLayer().bakeRoot();
        this.bb_main = modelPart.getChild("bb_main");
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // The body must exist before the rod is added, since getChild looks up "bb_main" by
        // name.
        SlimeModel.createBody(partDefinition);

        // The rod's pivot at y -10.5 under bb_main's offset of 24 lands at 13.5, near the body's
        // top at 13, and a pitch of -0.4363 rad (about -25°) leans it; its 2 by 2 by 2 knob spans
        // y -7.5 to -5.5, directly above the 1 by 6 by 1 stem.
        partDefinition.getChild("bb_main").addOrReplaceChild("cube_r1",
                CubeListBuilder.create()
                        .texOffs(29, 33).addBox(-1.0F, -7.5F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                        .texOffs(0, 55).addBox(-0.5F, -5.5F, -0.5F, 1.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, -10.5F, -0.5F, -0.4363F, 0.0F, 0.0F));

        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    @Override
    public void setupAnim(ElectroSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack matrixStack, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        bb_main.render(matrixStack, vertexConsumer, light, overlay, color);
    }
}
