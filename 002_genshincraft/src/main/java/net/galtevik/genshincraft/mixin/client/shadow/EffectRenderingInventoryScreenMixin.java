/*
 * Wraps the sprite blit inside the target's renderIcons. Icons whose holder value, read through
 * comp_349, is a GenshinEffect are drawn with blending switched on. Every other icon goes through
 * the unchanged call with whatever blend state is already set.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.effect.shadow.GenshinEffect;
import net.minecraft.class_1058;
import net.minecraft.class_1291;
import net.minecraft.class_332;
import net.minecraft.class_485;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_485.class)
public class EffectRenderingInventoryScreenMixin {
    @WrapOperation(method  = "renderIcons", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiGraphics;blit(IIIIILnet/minecraft/client/renderer/texture/TextureAtlasSprite;)V"))
    private void renderIcons(class_332 instance, int i, int j, int k, int l, int m, class_1058 textureAtlasSprite, Operation<Void> operation, @Local class_6880<class_1291> holder) {
        // Blending is switched off right after the wrapped call, so the enabled state does not
        // carry into the blits of the icons that follow in the same pass.
        if (holder.comp_349() instanceof GenshinEffect) {
            RenderSystem.enableBlend();
            operation.call(instance, i, j, k, l, m, textureAtlasSprite);
            RenderSystem.disableBlend();
        } else operation.call(instance, i, j, k, l, m, textureAtlasSprite);
    }
}
