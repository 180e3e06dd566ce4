/*
 * Swaps in a frosted texture for frozen living entities in both colored-cutout layer render paths.
 * Each hook replaces the texture argument at method entry, with index 2 and index 1 pointing at
 * the texture parameter in each static method's own signature. DynamicTextureManager builds and
 * caches the frosted texture; unfrozen entities keep the original.
 */
package net.galtevik.genshincraft.mixin.client;

import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.render.DynamicTextureManager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(RenderLayer.class)
public class RenderLayerMixin {
    @ModifyVariable(method = "coloredCutoutModelCopyLayerRender", index = 2, at = @At("HEAD"), argsOnly = true)
    private static ResourceLocation copy(ResourceLocation texture, @Local LivingEntity entity) {
        return entity.isFrozen() ? DynamicTextureManager.getTexture(texture) : texture;
    }

    @ModifyVariable(method = "renderColoredCutoutModel", index = 1, at = @At("HEAD"), argsOnly = true)
    private static ResourceLocation render(ResourceLocation texture, @Local LivingEntity entity) {
        return entity.isFrozen() ? DynamicTextureManager.getTexture(texture) : texture;
    }
}
