/*
 * Intercepts keyPress on class_309 at its head. The key is taken when the window matches
 * field_1678's window handle, field_1755 is null and field_1724 is an ILocalPlayer with vision
 * enabled. Keys 69 and 81 then call onSkill or onBurst on the VisionItem in slot 0 of the player's
 * vision container.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import net.galtevik.genshincraft.interfaces.shadow.ILocalPlayer;
import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.minecraft.class_1799;
import net.minecraft.class_309;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardHandlerMixin
{
    @Shadow
    @Final
    private class_310 field_1678;

    @Inject(method = "keyPress", at = @At("HEAD"), cancellable = true)
    private void keyPress(long window, int keyCode, int scanCode, int action, int modifiers, CallbackInfo info)
    {
        // Events for any other window continue into the original method untouched.
        if (window != field_1678.method_22683().method_4490())
            return;
        if (field_1678.field_1755 != null)
            return;
        if (field_1678.field_1724 instanceof ILocalPlayer player && player.isVisionEnable())
        {
            class_3675.class_306 key = class_3675.method_15985(keyCode, scanCode);
            // 69 is the E key, 81 the Q key
            if (key.method_1444() == 69)
            {
                class_1799 stack = player.getVision().method_5438(0);
                // Only action 1 triggers the item; other actions on the same key still reach the
                // cancel below.
                if (action == 1 && stack.method_7909() instanceof VisionItem item && item.valid(stack))
                    item.onSkill(stack);
                // Cancelling whatever slot 0 holds means the original method never sees 69 or 81
                // while vision is enabled.
                info.cancel();
            } else if (key.method_1444() == 81)
            {
                class_1799 stack = player.getVision().method_5438(0);
                if (action == 1 && stack.method_7909() instanceof VisionItem item && item.valid(stack))
                    item.onBurst(stack);
                info.cancel();
            }
        }
    }
}
