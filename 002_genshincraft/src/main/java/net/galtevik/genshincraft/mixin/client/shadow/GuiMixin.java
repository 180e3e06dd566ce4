/*
 * Adds an extra hotbar slot. When method_5442 on the player's getVision() container is false, a
 * slot sprite is drawn right of the hotbar. Slot 0 of that container is rendered inside it. The
 * crosshair is hidden while an electro_musket is held and its aim animation tick is past 4.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class GuiMixin {
    @Shadow @Final private class_310 field_2035;
    /**
     * Sprite for the extra slot, drawn 29 by 24 pixels.
     */
    @Unique
    private static final class_2960 ICON = class_2960.method_60656("hud/hotbar_offhand_left");

    @Inject(method = "renderItemHotbar", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;disableBlend()V", ordinal = 0, remap = false))
    private void renderItemHotbar(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo info, @Local class_1657 player) {
        if (!player.getVision().method_5442()) {
            // Horizontal screen centre; the sprite sits 98 pixels right of it, and the item 3
            // pixels further right and 19 above the bottom edge.
            int i = guiGraphics.method_51421() / 2;
            guiGraphics.method_52706(ICON, i + 98, guiGraphics.method_51443() - 23, 29, 24);
            this.method_1762(guiGraphics, i + 101, guiGraphics.method_51443() - 19, deltaTracker, player, player.getVision().method_5438(0), 256);
        }
    }

    @Shadow
    protected abstract void method_1762(class_332 guiGraphics, int i, int j, class_9779 deltaTracker, class_1657 player, class_1799 itemStack, int k);

    @Inject(method = "renderCrosshair", at = @At("HEAD"), cancellable = true)
    private void renderCrosshair(class_332 guiGraphics, class_9779 deltaTracker, CallbackInfo info) {
        assert this.field_2035.field_1724 != null;
        // ItemInHandRendererMixin reaches full aim progress at tick 5, so the crosshair disappears
        // only once the musket is fully raised.
        if (this.field_2035.field_1724.method_6047().method_31574(MiscItems.electro_musket) && this.field_2035.field_1724.getMusketAnimationTick() > 4) {
            info.cancel();
        }
    }
}
