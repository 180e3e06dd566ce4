/*
 * Makes isModified return false for messages whose comp_830 yields a method_10851 of type
 * FormattedContents; every other message goes through the original check.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import net.galtevik.genshincraft.network.shadow.FormattedContents;
import net.minecraft.class_2561;
import net.minecraft.class_7471;
import net.minecraft.class_7595;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7595.class)
public class ChatTrustLevelMixin {
    @Inject(method = "isModified", at = @At("HEAD"), cancellable = true)
    private static void isModified(class_7471 message, class_2561 component, CallbackInfoReturnable<Boolean> info) {
        // The null check sends messages lacking comp_830 down the original path instead of calling
        // method_10851 on null.
        if (message.comp_830() != null && message.comp_830().method_10851() instanceof FormattedContents) {
            info.setReturnValue(false);
        }
    }
}
