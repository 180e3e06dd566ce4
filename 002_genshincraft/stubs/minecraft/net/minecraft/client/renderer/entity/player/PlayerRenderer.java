// Stand-in for Minecraft's PlayerRenderer: only the members this project and the stand-in call or
// target. A player is drawn as the player model with its skin, its arm poses from what it holds.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    // The game bakes the model from its model layers (ModelLayers.PLAYER, PLAYER_SLIM); the stand-in
    // loads no layers and bakes the player's mesh here.
    public PlayerRenderer(EntityRendererProvider.Context context, boolean useSlimModel) {
        // The mesh is baked for a 64 by 64 skin. The slim flag picks the slim arms in both the
        // mesh and the model.
        super(context, new PlayerModel<>(LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, useSlimModel), 64, 64).bakeRoot(), useSlimModel), 0.5F);
    }

    @Override
    public void render(AbstractClientPlayer entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Arm poses must be set before super.render poses the model, or the previous frame's poses
        // would be used.
        this.setModelProperties(entity);
        super.render(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    private void setModelProperties(AbstractClientPlayer clientPlayer) {
        HumanoidModel.ArmPose mainHand = getArmPose(clientPlayer, InteractionHand.MAIN_HAND);
        HumanoidModel.ArmPose offHand = getArmPose(clientPlayer, InteractionHand.OFF_HAND);
        // The main hand follows the main arm, so a left-handed player holds the main-hand item in
        // the left arm.
        if (clientPlayer.getMainArm() == HumanoidArm.RIGHT) {
            this.model.rightArmPose = mainHand;
            this.model.leftArmPose = offHand;
        } else {
            this.model.rightArmPose = offHand;
            this.model.leftArmPose = mainHand;
        }
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer entity) {
        return entity.getSkin().texture();
    }

    private static HumanoidModel.ArmPose getArmPose(AbstractClientPlayer player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Only EMPTY or ITEM is chosen, so every held item gets the same pose.
        return stack.isEmpty() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
    }
}
