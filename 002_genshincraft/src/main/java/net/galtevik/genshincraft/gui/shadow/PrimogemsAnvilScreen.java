/*
 * Client screen for PrimogemsAnvilMenu. It draws the primogems_anvil texture at the panel
 * position, stretched to the panel size, and shows slot tooltips after the default render. The
 * constructor leaves the panel size at its inherited default.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class PrimogemsAnvilScreen extends class_465<PrimogemsAnvilMenu> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/screens/primogems_anvil.png");

    public PrimogemsAnvilScreen(PrimogemsAnvilMenu arg, class_1661 arg2, class_2561 arg3) {
        super(arg, arg2, arg3);
    }

    public void method_25394(class_332 arg, int i, int j, float f) {
        super.method_25394(arg, i, j, f);
        method_2380(arg, i, j);
    }

    protected void method_2389(class_332 arg, float f, int i, int j) {
        // Resets the shader color and enables blending for the texture. Blending is turned off
        // afterwards so that later draws are not blended.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        arg.method_25290(texture, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);
        RenderSystem.disableBlend();
    }
}
