/*
 * Draws a 176 by 166 textured panel for a VisionMenu and paints its title itself with an outline,
 * in place of the superclass labels. The render override runs the superclass pass and then
 * method_2380. The background step draws the texture, then makes five text passes from one
 * class_5481 of the static title.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.render.shadow.Fonts;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_5481;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class VisionScreen extends class_465<VisionMenu> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/screens/vision.png");
    private static final class_2561 title = class_2561.method_43471("menu.genshincraft.vision")
            .method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));

    public VisionScreen(VisionMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // These two values are passed to the background call both as the drawn region and as the
        // full texture size, so a differently sized image means changing them here.
        this.field_2792 = 176;
        this.field_2779 = 166;
    }

    @Override
    public void method_25394(@NotNull class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        // Runs after the superclass render so whatever method_2380 draws lands above everything
        // drawn before it.
        this.method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2388(@NotNull class_332 graphics, int mouseX, int mouseY) {
        // the default labels are replaced by the outlined title drawn with the background
    }

    @Override
    protected void method_2389(@NotNull class_332 graphics, float partialTick, int mouseX, int mouseY) {
        // Resetting the shader colour to opaque white keeps a tint left by earlier drawing off the
        // texture; blending lets the texture's alpha show and is switched off right after.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.method_25290(texture, this.field_2776, this.field_2800, 0.0F, 0.0F, this.field_2792, this.field_2779, this.field_2792, this.field_2779);
        RenderSystem.disableBlend();
        int color = 0;
        Render render = new Render();
        class_5481 text = title.method_30937();
        // four offset copies form the outline, the last one is the coloured title on top
        render.pushText(field_22793, text, this.field_2776 + 5.5f, this.field_2800 + 6, color, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, text, this.field_2776 + 4.5f, this.field_2800 + 6, color, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, text, this.field_2776 + 5, this.field_2800 + 6.5f, color, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, text, this.field_2776 + 5, this.field_2800 + 5.5f, color, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        // Drawn last at the unshifted point (5, 6), covering the middle of the four copies half a
        // unit left, right, below and above; unlike them it takes its colour from field_2797 and
        // uses field_33995 as its mode constant.
        render.pushText(field_22793, text, this.field_2776 + 5, this.field_2800 + 6, field_2797.getColor(), false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33995, 0, 15728880);
        render.draw();
    }
}
