/*
 * Overrides the boss-bar area that Jade's ClientProxy.getBossBarRect reports. @Pseudo lets the
 * mixin be skipped when Jade is absent. At the method's head it checks BossBarOverlay.isRendering
 * for the local player, and when that is true it cancels with a fixed rectangle; otherwise the
 * original method runs.
 */
package net.galtevik.genshincraft.mixin.compat;

import net.galtevik.genshincraft.render.BossBarOverlay;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Rect2i;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import snownee.jade.util.ClientProxy;

@Pseudo
@Mixin(ClientProxy.class)
public class ClientProxyMixin {

    @Inject(method = "getBossBarRect()Lnet/minecraft/client/renderer/Rect2i;", at = @At("HEAD"), cancellable = true)
    private static void getBossBarRect(CallbackInfoReturnable<Rect2i> cir) {
        var mc = Minecraft.getInstance();
        if (BossBarOverlay.isRendering(mc.player)) {
            // A centred box 223 pixels wide and 30 tall at the top edge; on a 480-wide scaled
            // window, x = 240 - 111 = 129.
            cir.setReturnValue(new Rect2i(mc.getWindow().getGuiScaledWidth() / 2 - 111, 0, 223, 30));
        }
    }
}
