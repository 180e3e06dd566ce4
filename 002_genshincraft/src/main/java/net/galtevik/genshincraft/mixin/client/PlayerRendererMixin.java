/*
 * Makes the main hand use the crossbow-hold arm pose while it holds an electro_musket and the
 * client's use key is down. The injection cancels getArmPose and supplies that pose. In every
 * other case, including the off hand, the vanilla method runs unchanged. The key is the local
 * client's, and it is checked for whichever player is being rendered.
 */
package net.galtevik.genshincraft.mixin.client;

import net.galtevik.genshincraft.item.MiscItems;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(PlayerRenderer.class)
public class PlayerRendererMixin {
    @Inject(method = "getArmPose", at = @At("HEAD"), cancellable = true)
    private static void getArmPose(AbstractClientPlayer player, InteractionHand hand, CallbackInfoReturnable<HumanoidModel.ArmPose> cir) {
        if (hand!= InteractionHand.MAIN_HAND) return;
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(MiscItems.electro_musket)&&Minecraft.getInstance().options.keyUse.isDown())
            cir.setReturnValue(HumanoidModel.ArmPose.CROSSBOW_HOLD);
    }
}
