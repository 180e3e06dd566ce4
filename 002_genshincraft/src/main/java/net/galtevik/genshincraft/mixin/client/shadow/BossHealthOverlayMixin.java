/*
 * Suppresses the whole class_337 render whenever BossBarOverlay.isRendering reports true for
 * field_2058's field_1724; otherwise the original drawing runs.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import net.galtevik.genshincraft.render.shadow.BossBarOverlay;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_337;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_337.class)
public class BossHealthOverlayMixin {
    @Shadow
    @Final
    private class_310 field_2058;

    /**
     * Cancelling at the head means no part of the original render runs for that frame.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void render(class_332 guiGraphics, CallbackInfo info) {
        if (BossBarOverlay.isRendering(this.field_2058.field_1724)) {
            info.cancel();
        }
    }
}
