/*
 * Builds and draws the dendro slime as the shared slime body with three leaf sprouts on top, and
 * no animation. The constructor bakes the mesh from createBodyLayer once per instance and keeps
 * the four top-level parts by name. renderToBuffer then draws those four parts with the same pose
 * stack, light, overlay and color. Because setupAnim does nothing, every part stays in the pose it
 * was baked with.
 */
package net.galtevik.genshincraft.render.entity.mob.model;

import net.galtevik.genshincraft.entity.mob.DendroSlime;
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

public class DendroSlimeModel extends EntityModel<DendroSlime> {

    private final ModelPart leaves;
    private final ModelPart leaves2;
    private final ModelPart leaves3;
    private final ModelPart bb_main;

    public DendroSlimeModel() {
        ModelPart modelPart = createBodyLayer().bakeRoot();
        // Each name here must match one given to addOrReplaceChild in createBodyLayer; bb_main
        // comes from SlimeModel.createBody, not from this class.
        this.leaves = modelPart.getChild("leaves");
        this.leaves2 = modelPart.getChild("leaves2");
        this.leaves3 = modelPart.getChild("leaves3");
        this.bb_main = modelPart.getChild("bb_main");
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // The sprout pivots sit at y 13.0937, just below the body's top at 24 - 11 = 13, so the
        // leaves grow from the crown; rotation values are radians.
        PartDefinition leaves = partDefinition.addOrReplaceChild("leaves",
                CubeListBuilder.create().texOffs(15, 27)
                        .addBox(-0.5F, -2.0937F, -0.0774F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(-1.5F, 13.0937F, -2.9226F, 0.3771F, 0.5603F, 0.0662F));

        // Child names only have to be unique within one parent, so the cube_r children cannot
        // clash across sprouts; all three sprouts use the same local boxes and differ only in the
        // pose of their group.
        leaves.addOrReplaceChild("cube_r1", CubeListBuilder.create()
                .texOffs(26, 34).addBox(-1.5F, -3.2352F, -2.9643F, 3.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, -7.5315F, -1.1131F, 1.1781F, 0.0F, 0.0F));

        leaves.addOrReplaceChild("cube_r2", CubeListBuilder.create()
                .texOffs(19, 29).addBox(-0.5F, -1.0F, -1.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, -4.0937F, 0.4226F, 0.4363F, 0.0F, 0.0F));

        // Sits opposite the first sprout across x (offset 1.5 against -1.5) with a yaw of the
        // opposite sign, though not its exact negative.
        PartDefinition leaves2 = partDefinition.addOrReplaceChild("leaves2",
                CubeListBuilder.create().texOffs(15, 27)
                        .addBox(-0.5F, -2.0937F, -0.0774F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(1.5F, 13.0937F, -2.9226F, 0.3064F, -0.6225F, 0.0005F));

        leaves2.addOrReplaceChild("cube_r3", CubeListBuilder.create()
                .texOffs(26, 34).addBox(-1.5F, -3.2352F, -2.9643F, 3.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, -7.5315F, -1.1131F, 1.1781F, 0.0F, 0.0F));

        leaves2.addOrReplaceChild("cube_r4", CubeListBuilder.create()
                .texOffs(19, 29).addBox(-0.5F, -1.0F, -1.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, -4.0937F, 0.4226F, 0.4363F, 0.0F, 0.0F));

        // A pitch near -π together with a roll near π comes to roughly a half turn about the
        // vertical axis, so this sprout, placed at z 2.0774, faces the other way from the first
        // two.
        PartDefinition partDefinition1 = partDefinition.addOrReplaceChild("leaves3",
                CubeListBuilder.create().texOffs(15, 27)
                        .addBox(-0.5F, -2.0937F, -0.0774F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.5F, 13.0937F, 2.0774F, -2.9273F, 0.1281F, 3.128F));

        partDefinition1.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(26, 34)
                .addBox(-1.5F, -3.2352F, -2.9643F, 3.0F, 5.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, -7.5315F, -1.1131F, 1.1781F, 0.0F, 0.0F));

        partDefinition1.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(19, 29)
                .addBox(-0.5F, -1.0F, -1.5F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(0.0F, -4.0937F, 0.4226F, 0.4363F, 0.0F, 0.0F));

        // Adds bb_main to the same root as the sprouts; its name differs from the three leaf
        // groups, so nothing already added is replaced.
        SlimeModel.createBody(meshDefinition.getRoot());

        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    @Override
    public void setupAnim(DendroSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack matrixStack, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        // Each top-level part is drawn together with its children, so the cube_r parts need no
        // render calls of their own.
        leaves.render(matrixStack, vertexConsumer, light, overlay, color);
        leaves2.render(matrixStack, vertexConsumer, light, overlay, color);
        leaves3.render(matrixStack, vertexConsumer, light, overlay, color);
        bb_main.render(matrixStack, vertexConsumer, light, overlay, color);
    }
}
