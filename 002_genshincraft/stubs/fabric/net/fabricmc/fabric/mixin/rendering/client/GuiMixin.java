// Stand-in for Fabric API's rendering mixin into Gui: HudRenderCallback fires once the HUD is drawn.
package net.fabricmc.fabric.mixin.rendering.client;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V", at = @At("TAIL"))
    private void render(GuiGraphics drawContext, DeltaTracker tickCounter, CallbackInfo info) {
        HudRenderCallback.EVENT.invoker().onHudRender(drawContext, tickCounter);
    }
}
