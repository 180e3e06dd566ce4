/*
 * Client-only container screen for the vision menu that draws a background texture and an outlined
 * title coloured by the menu. The default labels are suppressed, so the only text drawn is the
 * static translatable title set in the GenshinFont12x font, queued as five copies through Render
 * and flushed together once the background is done.
 */
package net.galtevik.genshincraft.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.render.Fonts;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class VisionScreen extends AbstractContainerScreen<VisionMenu> {
    /**
     * The static title hides the inherited one, so the constructor's title argument is never
     * drawn.
     */
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/vision.png");
    private static final Component title = Component.translatable("menu.genshincraft.vision")
            .withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));

    public VisionScreen(VisionMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // Fixed panel size, which the background blit stretches the full texture across.
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderLabels(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
        // the default labels are replaced by the outlined title drawn with the background
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.blit(texture, this.leftPos, this.topPos, 0.0F, 0.0F, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        RenderSystem.disableBlend();
        // Colour 0 goes to the four outline copies; only the top copy uses menu.getColor().
        int color = 0;
        Render render = new Render();
        FormattedCharSequence text = title.getVisualOrderText();
        // four offset copies form the outline, the last one is the coloured title on top
        render.pushText(font, text, this.leftPos + 5.5f, this.topPos + 6, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, this.leftPos + 4.5f, this.topPos + 6, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, this.leftPos + 5, this.topPos + 6.5f, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, this.leftPos + 5, this.topPos + 5.5f, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        // POLYGON_OFFSET lets this copy draw in front of the outline copies it overlaps at the
        // same position.
        render.pushText(font, text, this.leftPos + 5, this.topPos + 6, menu.getColor(), false, graphics.pose().last().pose(), Font.DisplayMode.POLYGON_OFFSET, 0, 15728880);
        // Called once after all five pushText calls, so the copies are drawn together in queue
        // order.
        render.draw();
    }
}
