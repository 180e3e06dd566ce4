/*
 * Defines and draws the anemo slime's geometry. The constructor bakes a layer that adds a wing
 * part and the shared slime body, then keeps both parts. Rendering draws the wings and then the
 * body with the same light, overlay and colour. setupAnim does nothing, so the parts always keep
 * their baked poses.
 */
package net.galtevik.genshincraft.render.entity.mob.model;

import net.galtevik.genshincraft.entity.mob.AnemoSlime;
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

public class AnemoSlimeModel extends EntityModel<AnemoSlime> {

    private final ModelPart wings;
    private final ModelPart bb_main;

    public AnemoSlimeModel() {
        // Each model instance bakes its own copy of the layer definition directly instead of
        // loading it from a registered layer.
        ModelPart modelPart = createBodyLayer().bakeRoot();
        this.wings = modelPart.getChild("wings");
        // Requires SlimeModel.createBody to have added a child named "bb_main", or this lookup
        // fails.
        this.bb_main = modelPart.getChild("bb_main");
    }

    private static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.getRoot();

        // Eight boxes mirrored across X form the two wings: a 4 by 3 panel per side plus rows of
        // 5, 4 and 3 pixels stepping downward. The offset of 24 puts the part's origin at the
        // feet, since model Y runs downward.
        partDefinition.addOrReplaceChild("wings",
                CubeListBuilder.create()
                        .texOffs(0, 29).addBox(5.0F, -13.0F, -1.0F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(0, 29).mirror().addBox(-9.0F, -13.0F, -1.0F, 4.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)).mirror(false)
                        .texOffs(0, 31).addBox(5.0F, -11.0F, -1.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(0, 30).addBox(5.0F, -12.0F, -1.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(0, 29).addBox(5.0F, -13.0F, -1.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(28, 28).addBox(-10.0F, -13.0F, -1.5F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(33, 41).addBox(-9.0F, -12.0F, -1.5F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                        .texOffs(0, 36).addBox(-8.0F, -11.0F, -1.5F, 3.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.offset(0.0F, 24.0F, 0.0F));

        // Adds the slime body to the same root, so both parts share one mesh and one texture.
        SlimeModel.createBody(partDefinition);

        // Texture offsets in this layer are read against a 64 by 64 texture.
        return LayerDefinition.create(meshDefinition, 64, 64);
    }

    @Override
    public void setupAnim(AnemoSlime entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
    }

    @Override
    public void renderToBuffer(PoseStack matrixStack, VertexConsumer vertexConsumer, int light, int overlay, int color) {
        // The wings go first, then the body, into the same vertex consumer.
        wings.render(matrixStack, vertexConsumer, light, overlay, color);
        bb_main.render(matrixStack, vertexConsumer, light, overlay, color);
    }
}
