package net.galtevik.genshincraft.mixin.client;

import net.galtevik.genshincraft.render.BossBarOverlay;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.BossHealthOverlay;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BossHealthOverlay.class)
public class BossHealthOverlayMixin {
    /**
     * Read on each render to pass the current client player to BossBarOverlay.
     */
    @Shadow
    @Final
    private Minecraft minecraft;

    /**
     * Whenever BossBarOverlay is rendering for player, the vanilla render is cancelled at
     * HEAD, so its bars are not drawn as well.
     */
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void render(GuiGraphics guiGraphics, CallbackInfo info) {
        // While isRendering returns false, the vanilla boss bars draw as usual.
        if (BossBarOverlay.isRendering(this.minecraft.player)) {
            info.cancel();
        }
    }
}
