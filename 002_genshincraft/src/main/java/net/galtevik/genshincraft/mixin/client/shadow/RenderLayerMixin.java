/*
 * Swaps the texture argument of the static methods coloredCutoutModelCopyLayerRender and
 * renderColoredCutoutModel for DynamicTextureManager.getTexture(texture) when the class_1309 taken
 * from the target's locals is frozen. Other entities keep the texture that was passed in.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.render.shadow.DynamicTextureManager;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3887;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_3887.class)
public class RenderLayerMixin {
    /**
     * index is the texture parameter's local slot: 2 here and 1 in renderColoredCutoutModel, since
     * the two methods take it at different positions.
     */
    @ModifyVariable(method = "coloredCutoutModelCopyLayerRender", index = 2, at = @At("HEAD"), argsOnly = true)
    private static class_2960 copy(class_2960 texture, @Local class_1309 entity) {
        return entity.isFrozen() ? DynamicTextureManager.getTexture(texture) : texture;
    }

    @ModifyVariable(method = "renderColoredCutoutModel", index = 1, at = @At("HEAD"), argsOnly = true)
    private static class_2960 render(class_2960 texture, @Local class_1309 entity) {
        return entity.isFrozen() ? DynamicTextureManager.getTexture(texture) : texture;
    }
}
