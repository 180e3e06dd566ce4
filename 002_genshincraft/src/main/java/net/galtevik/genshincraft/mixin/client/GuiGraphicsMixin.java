/*
 * Draws element-infusion markers over item slots while item decorations are rendered. A permanent
 * infusion gets a faint element icon over the whole slot. An ordinary infusion instead gets a
 * colored bar rising from the slot's bottom in proportion to its charge. The float fillRect helper
 * lets that bar have fractional pixel heights, which the integer fill cannot.
 */
package net.galtevik.genshincraft.mixin.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.ElementalInfusionContent;
import net.galtevik.genshincraft.data.PermanentInfusion;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.item.ElementItem;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphics.class)
public abstract class GuiGraphicsMixin {
    @Final
    @Shadow private PoseStack pose;
    @Final
    @Shadow private MultiBufferSource.BufferSource bufferSource;

    /**
     * Injected just before popPose, so drawing still uses the pose pushed for the item's
     * decorations.
     */
    @Inject(method = "renderItemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V"))
    private void render(Font font, ItemStack stack, int x, int y, String text, CallbackInfo ci) {
        // A permanent infusion takes priority; the return skips the charge bar.
        PermanentInfusion permanentInfusion = stack.get(CustomComponents.PERMANENT_INFUSION);
        if (permanentInfusion != null) {
            Render render = new Render();
            TextureAtlasSprite texture = render.atlas.apply(ElementItem.getTexture(permanentInfusion.type()));
            // Draws the element sprite across the 16×16 slot with its full UV range and a white
            // tint at alpha 0.3.
            render.push(pose.last().pose(), x, y, 16, 16, 1, texture.getU0(), texture.getV0(), texture.getU1(), texture.getV1(), 1, 1, 1, 0.3f);
            // Depth testing is off for this draw so the icon shows over the item model regardless
            // of depth.
            RenderSystem.disableDepthTest();
            render.draw();
            RenderSystem.enableDepthTest();
            return;
        }
        ElementalInfusionContent content = stack.get(CustomComponents.ELEMENTAL_INFUSION);
        // Type 0 means no infusion; any other value indexes Element.Type.values() and must be in
        // range.
        if (content != null && content.type != 0) {
            Element.Type type = Element.Type.values()[content.type];
            // max is capped at 16, the slot height in pixels, and count is capped at max.
            int max = Math.min(16, content.max);
            int count = Math.min(max, content.count);
            // With max 1 and at least one charge, the whole slot is filled by vanilla fill.
            // Otherwise the bar grows upward: max 8 and count 2 give h = 0.25 and z = y + 12, a
            // 4-pixel-tall bar.
            if (max != 1 || count < 1) {
                float h = (float) count / max;
                float z = (y + 16 * (1 - h));
                fillRect(RenderType.guiOverlay(), x, z, x + 16, z + 16 * h, 0, ElementItem.getElementColor(type));
            } else {
                fill(RenderType.guiOverlay(), x, y, x + 16, y + 16, ElementItem.getElementColor(type));
            }
        }
    }

    @Shadow
    public abstract void fill(RenderType renderType, int x1, int y1, int x2, int y2, int color);

    @Shadow
    protected abstract void flushIfUnmanaged();

    /**
     * Float version of GuiGraphics.fill, used so the bar's top edge can fall between pixels.
     */
    @Unique
    private void fillRect(RenderType renderType, float x1, float y1, float x2, float y2, int z, int color) {
        Matrix4f matrix = this.pose.last().pose();
        float swap;
        // The two swaps order the corners as x1 ≥ x2 and y1 ≥ y2, so the four vertices below
        // always wind the same way.
        if (x1 < x2) {
            swap = x1;
            x1 = x2;
            x2 = swap;
        }

        if (y1 < y2) {
            swap = y1;
            y1 = y2;
            y2 = swap;
        }

        // Unpacks the ARGB color into 0–1 channel floats for setColor.
        float a = (float) FastColor.ARGB32.alpha(color) / 255.0F;
        float r = (float)FastColor.ARGB32.red(color) / 255.0F;
        float g = (float)FastColor.ARGB32.green(color) / 255.0F;
        float b = (float)FastColor.ARGB32.blue(color) / 255.0F;
        VertexConsumer vertexconsumer = this.bufferSource.getBuffer(renderType);
        vertexconsumer.addVertex(matrix, x1, y1, (float)z).setColor(r, g, b, a);
        vertexconsumer.addVertex(matrix, x1, y2, (float)z).setColor(r, g, b, a);
        vertexconsumer.addVertex(matrix, x2, y2, (float)z).setColor(r, g, b, a);
        vertexconsumer.addVertex(matrix, x2, y1, (float)z).setColor(r, g, b, a);
        // Flushes the batch when no managed draw is in progress, as vanilla fill does.
        this.flushIfUnmanaged();
    }
}
