// Stand-in for Minecraft's PlayerRenderer: only the members this project calls.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    // The player model is baked from the game's model layers, which the stand-in does not load.
    public PlayerRenderer(EntityRendererProvider.Context context, boolean useSlimModel) {
        super(context, null, 0.5F);
    }

    // Skins come from the game's skin manager; none is known here.
    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer entity) {
        return null;
    }

    private static HumanoidModel.ArmPose getArmPose(AbstractClientPlayer player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        return stack.isEmpty() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
    }
}
