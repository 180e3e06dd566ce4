/*
 * Adds an extra hotbar slot showing the first item of the player's vision container. It also hides
 * the crosshair after the electro musket's animation passes tick 4.
 */
package net.galtevik.genshincraft.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.item.MiscItems;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {
    @Shadow @Final private Minecraft minecraft;

    /**
     * Injected before the first disableBlend in renderItemHotbar, while blending is still enabled.
     * The player local is captured from that method.
     */
    @Inject(method = "renderItemHotbar(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;disableBlend()V", ordinal = 0, remap = false))
    private void renderItemHotbar(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci, @Local Player player) {
        // The slot is drawn only when the vision container has something in it.
        if (!player.getVision().isEmpty()) {
            int centerX = guiGraphics.guiWidth() / 2;
            // The hotbar is 182 pixels wide, so centerX + 91 is its right edge. The 29×24 frame
            // sits 7 pixels past that edge and 23 pixels above the screen bottom.
            guiGraphics.blitSprite(ICON, centerX + 91 + 7, guiGraphics.guiHeight() - 22 - 1, 29, 24);
            // Draws the vision container's first item inside the frame, using 256 as the slot's
            // animation seed.
            renderSlot(guiGraphics, centerX + 101, guiGraphics.guiHeight() - 19, deltaTracker, player, player.getVision().getItem(0), 256);
        }
    }

    @Inject(method = "renderCrosshair(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/DeltaTracker;)V", at = @At("HEAD"), cancellable = true)
    private void renderCrosshair(GuiGraphics guiGraphics, DeltaTracker deltaTracker, CallbackInfo ci) {
        assert minecraft.player != null;
        if (minecraft.player.getMainHandItem().is(MiscItems.electro_musket)) {
            // Hides the crosshair once the musket animation tick passes 4, while the musket is in
            // the main hand.
            if (minecraft.player.getMusketAnimationTick() > 4) {
                ci.cancel();
            }
        }
    }

    /**
     * Reuses the vanilla left offhand slot sprite as the frame for the extra slot.
     */
    @Unique
    private static final ResourceLocation ICON = ResourceLocation.withDefaultNamespace("hud/hotbar_offhand_left");

    @Shadow
    protected abstract void renderSlot(GuiGraphics guiGraphics, int x, int y, DeltaTracker deltaTracker, Player player, ItemStack stack, int seed);
}
