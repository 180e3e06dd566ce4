/*
 * Adds slot overlays to item decorations, injected at the pose pop so the decoration pose is still
 * on the stack. A stack with a PERMANENT_INFUSION component gets its element texture drawn
 * translucent over the whole 16×16 slot. Otherwise, an ELEMENTAL_INFUSION component with a nonzero
 * type gets a colour bar filled from the bottom in proportion to count over max. fillRect takes
 * float coordinates so that partial bar heights need not round to whole pixels.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.ElementalInfusionContent;
import net.galtevik.genshincraft.data.shadow.PermanentInfusion;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.item.shadow.ElementItem;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1058;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5253;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public abstract class GuiGraphicsMixin {
    /**
     * Pose stack whose top matrix positions both kinds of overlay.
     */
    @Final @Shadow private class_4587 field_44657;
    /**
     * Buffer source that fillRect queues its quad into.
     */
    @Final @Shadow private class_4597.class_4598 field_44658;

    @Inject(method = "renderItemDecorations(Lnet/minecraft/client/gui/Font;Lnet/minecraft/world/item/ItemStack;IILjava/lang/String;)V", at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;popPose()V"))
    private void render(class_327 font, class_1799 itemStack, int i, int j, String string, CallbackInfo info) {
        PermanentInfusion permanentInfusion = itemStack.method_57824(CustomComponents.PERMANENT_INFUSION);
        if (permanentInfusion != null) {
            Render render = new Render();
            class_1058 sprite = render.atlas.apply(ElementItem.getTexture(permanentInfusion.type()));
            // Quad at i,j, 16×16, using the sprite's UV bounds, white tint and alpha 0.3.
            render.push(this.field_44657.method_23760().method_23761(), i, j, 16, 16, 1, sprite.method_4594(), sprite.method_4593(), sprite.method_4577(), sprite.method_4575(), 1.0f, 1.0f, 1.0f, 0.3f);
            // Depth testing is off only around this draw so the overlay shows over the item, then
            // it is turned back on for later rendering.
            RenderSystem.disableDepthTest();
            render.draw();
            RenderSystem.enableDepthTest();
        } else {
            ElementalInfusionContent elementalInfusion = itemStack.method_57824(CustomComponents.ELEMENTAL_INFUSION);
            if (elementalInfusion != null) {
                // Type 0 draws nothing; any other value indexes Element.Type.values().
                int type = elementalInfusion.type;
                if (type != 0) {
                    Element.Type element = Element.Type.values()[type];
                    // total is capped at 16, the slot height in pixels, so each unit gets at least
                    // one pixel; filled is capped at total so the bar never overflows.
                    int total = Math.min(16, elementalInfusion.max);
                    int filled = Math.min(total, elementalInfusion.count);
                    // A single, full unit uses the integer fill over the whole slot.
                    if (total == 1 && filled >= 1) {
                        this.method_51739(class_1921.method_51785(), i, j, i + 16, j + 16, ElementItem.getElementColor(element));
                    } else {
                        float fraction = (float) filled / total;
                        // Top edge of the bar. Example: max 4 and count 3 give fraction 0.75, a
                        // top at j + 4 and a height of 12, filling the lower three quarters.
                        float k = j + 16 * (1 - fraction);
                        this.fillRect(class_1921.method_51785(), i, k, i + 16, k + 16 * fraction, 0, ElementItem.getElementColor(element));
                    }
                }
            }
        }
    }

    @Shadow
    public abstract void method_51739(class_1921 arg, int i, int j, int k, int l, int m);

    @Unique
    private void fillRect(class_1921 arg, float f, float g, float h, float i, int n, int k) {
        Matrix4f matrix4f = this.field_44657.method_23760().method_23761();
        float m;
        // Sorts the corners so that f ≥ h and g ≥ i, making the vertex order independent of the
        // argument order.
        if (f < h) {
            m = f;
            f = h;
            h = m;
        }
        if (g < i) {
            m = g;
            g = i;
            i = m;
        }
        // Each 8-bit channel of k is scaled to 0..1, e.g. 255 → 1.0; o is passed as the last
        // colour argument to every vertex.
        float o = class_5253.class_5254.method_27762(k) / 255.0f;
        float p = class_5253.class_5254.method_27765(k) / 255.0f;
        float q = class_5253.class_5254.method_27766(k) / 255.0f;
        float r = class_5253.class_5254.method_27767(k) / 255.0f;
        class_4588 vertexConsumer = this.field_44658.getBuffer(arg);
        vertexConsumer.method_22918(matrix4f, f, g, n).method_22915(p, q, r, o);
        vertexConsumer.method_22918(matrix4f, f, i, n).method_22915(p, q, r, o);
        vertexConsumer.method_22918(matrix4f, h, i, n).method_22915(p, q, r, o);
        vertexConsumer.method_22918(matrix4f, h, g, n).method_22915(p, q, r, o);
        this.method_51744();
    }

    @Shadow
    protected abstract void method_51744();
}
