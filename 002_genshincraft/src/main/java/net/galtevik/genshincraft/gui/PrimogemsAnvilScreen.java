/*
 * Container screen for the primogems anvil menu that draws one background texture behind the slots
 * and shows tooltips on top.
 */
package net.galtevik.genshincraft.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;

public class PrimogemsAnvilScreen extends AbstractContainerScreen<PrimogemsAnvilMenu> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/primogems_anvil.png");

    public PrimogemsAnvilScreen(PrimogemsAnvilMenu arg, Inventory arg2, Component arg3) {
        super(arg, arg2, arg3);
    }

    public void render(GuiGraphics arg, int i, int j, float f) {
        super.render(arg, i, j, f);
        // Tooltips are drawn after super.render so they sit above the slots and items.
        renderTooltip(arg, i, j);
    }

    protected void renderBg(GuiGraphics arg, float f, int i, int j) {
        // Resets the shader colour so a tint left by earlier drawing does not colour the
        // background.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The texture size passed equals the panel size, so the whole texture is drawn once across
        // the panel.
        arg.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
        RenderSystem.disableBlend();
    }
}
