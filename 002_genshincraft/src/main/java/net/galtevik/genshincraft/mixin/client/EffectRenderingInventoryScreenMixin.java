/*
 * Turns on blending around the effect-icon sprite drawn in renderIcons, but only when the effect
 * being drawn is a GenshinEffect. The @Local parameter captures the effect holder that renderIcons
 * is currently drawing, and the wrapped blit is always called with its original arguments.
 */
package net.galtevik.genshincraft.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.effect.GenshinEffect;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.core.Holder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(EffectRenderingInventoryScreen.class)
public class EffectRenderingInventoryScreenMixin {
    @WrapOperation(method  = "renderIcons", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(IIIIILnet/minecraft/client/renderer/texture/TextureAtlasSprite;)V"))
    private void renderIcons(GuiGraphics instance, int i, int j, int k, int l, int m, TextureAtlasSprite textureAtlasSprite, Operation<Void> operation, @Local Holder<MobEffect> holder) {
        if (holder.value() instanceof GenshinEffect) {
            RenderSystem.enableBlend();
            operation.call(instance, i, j, k, l, m, textureAtlasSprite);
            // Blending is switched off right after the draw, so icons drawn later in the same pass
            // keep the state they had before.
            RenderSystem.disableBlend();
        } else operation.call(instance, i, j, k, l, m, textureAtlasSprite);
    }
}
