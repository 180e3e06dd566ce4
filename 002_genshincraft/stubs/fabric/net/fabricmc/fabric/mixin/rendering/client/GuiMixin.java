// Stand-in for Fabric API's rendering mixin into Gui: HudRenderCallback fires once the HUD is drawn.
package net.fabricmc.fabric.mixin.rendering.client;

import com.mojang.blaze3d.systems.RenderSystem;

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
    // The stand-in keeps what the listeners draw under one name, as Gui does for each layer.
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V", at = @At("TAIL"))
    private void render(GuiGraphics drawContext, DeltaTracker tickCounter, CallbackInfo info) {
        String drawer = RenderSystem.setDrawer("hud HudRenderCallback");
        try {
            HudRenderCallback.EVENT.invoker().onHudRender(drawContext, tickCounter);
            drawContext.flush();
        } catch (RuntimeException | LinkageError e) {
            RenderSystem.drawn("error " + e);
        }
        RenderSystem.setDrawer(drawer);
    }
}
