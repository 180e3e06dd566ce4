/*
 * Forces the arm pose field_3408 for a player holding electro_musket in the field_5808 hand while
 * method_1434 on method_1551().field_1690.field_1904 returns true. Setting the return value
 * cancels the call, so the original method body is skipped; every other case falls through to it.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1007.class)
public class PlayerRendererMixin {
    @Inject(method = "getArmPose", at = @At("HEAD"), cancellable = true)
    private static void getArmPose(class_742 player, class_1268 hand, CallbackInfoReturnable<class_572.class_573> cir) {
        // The other hand always keeps the pose the original method computes.
        if (hand!= class_1268.field_5808) return;
        class_1799 stack = player.method_5998(hand);
        if (stack.method_31574(MiscItems.electro_musket)&&class_310.method_1551().field_1690.field_1904.method_1434())
            cir.setReturnValue(class_572.class_573.field_3408);
    }
}
