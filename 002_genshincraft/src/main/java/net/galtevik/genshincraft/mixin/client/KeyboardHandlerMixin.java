/*
 * Intercepts client key presses before the normal handling runs. While the local player has vision
 * enabled and no screen is open, E and Q go to the item in slot 0 of the player's vision
 * container, calling its skill or burst action, instead of reaching the original keyPress body.
 */
package net.galtevik.genshincraft.mixin.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.galtevik.genshincraft.interfaces.ILocalPlayer;
import net.galtevik.genshincraft.item.VisionItem;
import net.minecraft.client.KeyboardHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardHandler.class)
public class KeyboardHandlerMixin
{
    @Shadow
    @Final
    private Minecraft minecraft;

    @Inject(method = "keyPress(JIIII)V", at = @At("HEAD"), cancellable = true)
    private void keyPress(long window, int keyCode, int scanCode, int action, int modifiers, CallbackInfo info)
    {
        if (window != minecraft.getWindow().getWindow())
            return;
        if (minecraft.screen != null)
            return;
        if (minecraft.player instanceof ILocalPlayer player && player.isVisionEnable())
        {
            InputConstants.Key key = InputConstants.getKey(keyCode, scanCode);
            if (key.getValue() == InputConstants.KEY_E)
            {
                ItemStack stack = player.getVision().getItem(0);
                // Only action 1, a GLFW press, fires the item, so releases and repeats do nothing
                // here.
                if (action == 1 && stack.getItem() instanceof VisionItem item && item.valid(stack))
                    item.onSkill(stack);
                // Cancelling even when slot 0 is empty or fails valid means the original method
                // never handles E or Q while vision is enabled.
                info.cancel();
            } else if (key.getValue() == InputConstants.KEY_Q)
            {
                ItemStack stack = player.getVision().getItem(0);
                if (action == 1 && stack.getItem() instanceof VisionItem item && item.valid(stack))
                    item.onBurst(stack);
                info.cancel();
            }
        }
    }
}
