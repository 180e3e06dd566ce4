/*
 * Replaces the result of Jade's ClientProxy.getBossBarRect at its head, using BossBarOverlay state
 * from the render.shadow package. When isRendering returns true for field_1724 of the
 * class_310.method_1551 instance, it returns new class_768(method_4486() / 2 - 111, 0, 223, 30);
 * otherwise the method runs unchanged.
 */
package net.galtevik.genshincraft.mixin.compat.shadow;

import net.galtevik.genshincraft.render.shadow.BossBarOverlay;
import net.minecraft.class_310;
import net.minecraft.class_768;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import snownee.jade.util.ClientProxy;

@Pseudo
@Mixin(ClientProxy.class)
public class ClientProxyMixin {

    @Inject(method = "getBossBarRect", at = @At("HEAD"), cancellable = true)
    private static void getBossBarRect(CallbackInfoReturnable<class_768> cir) {
        var mc = class_310.method_1551();
        if (BossBarOverlay.isRendering(mc.field_1724)) {
            cir.setReturnValue(new class_768(mc.method_22683().method_4486() / 2 - 111, 0, 223, 30));
        }
    }
}
