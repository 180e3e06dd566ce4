/*
 * Builds and draws the geo slime as the shared slime body with four spikes added under bb_main,
 * and no animation. Only bb_main is kept, and drawing it also draws the spikes because they are
 * its children.
 */
package net.galtevik.genshincraft.render.entity.mob.model;

import net.galtevik.genshincraft.entity.mob.GeoSlime;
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

public class GeoSlimeModel extends EntityModel<GeoSlime> {

    private final ModelPart bb_main;

    public GeoSlimeModel() {
        ModelPart modelPart = createBodyLayer().bakeRoot();
        this.bb_main = modelPart.getChild("bb_main");
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // The body must exist before the spikes are added, since getChild looks up "bb_main"
        // by name.
        SlimeModel.createBody(partDefinition);

        // All four spikes share the pivot (2, -10, -3) under bb_main, which puts them at root y 24
        // - 10 = 14, just under the body's top row; they differ only in box placement and roll.
        partDefinition.getChild("bb_main").addOrReplaceChild("cube_r1",
                CubeListBuilder.create().texOffs(0, 26)
                        .addBox(-5.0F, -5.5F, 3.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(2.0F, -10.0F, -3.0F, 0.0F, 0.0F, -0.2618F));

        // Rolls of ±0.2618 rad (15°) for this pair and ±0.48 rad (about 27.5°) for the next splay
        // each pair in opposite directions.
        partDefinition.getChild("bb_main").addOrReplaceChild("cube_r2",
                CubeListBuilder.create().texOffs(0, 26)
                        .addBox(-0.5F, -4.0F, 3.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(2.0F, -10.0F, -3.0F, 0.0F, 0.0F, 0.2618F));

        // The taller pair uses 5-high boxes from the same texel origin (0, 26) as the short pair,
        // so they unwrap to 2 + 5 = 7 rows instead of 6 and read one extra row of the same region.
        partDefinition.getChild("bb_main").addOrReplaceChild("cube_r3",
                CubeListBuilder.create().texOffs(0, 26)
                        .addBox(-5.5F, -6.5F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(2.0F, -10.0F, -3.0F, 0.0F, 0.0F, -0.48F));

        partDefinition.getChild("bb_main").addOrReplaceChild("cube_r4",
                CubeListBuilder.create().texOffs(0, 26)
                        .addBox(0.0F, -5.0F, 0.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.offsetAndRotation(2.0F, -10.0F, -3.0F, 0.0F, 0.0F, 0.48F));

        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    @Override
    public void setupAnim(GeoSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack matrixStack, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        bb_main.render(matrixStack, vertexConsumer, light, overlay, color);
    }
}
