/*
 * 20x20 icon button that draws a recipe icon with a small corner marker and forwards clicks to a
 * ClickEvent callback. The marker shows its highlight texture from press until release.
 */
package net.galtevik.genshincraft.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

public class RecipeWidget extends AbstractWidget {

    private static final ResourceLocation icon = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/recipe.png");
    private static final ResourceLocation sprite = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/change.png");
    private static final ResourceLocation highlight = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/change_highlight.png");

    /**
     * True between onClick and onRelease; it only picks which marker texture is drawn.
     */
    private boolean clicked;
    private final ClickEvent listener;

    public RecipeWidget(int x, int y, ClickEvent listener) {
        super(x, y, 20, 20, Component.empty());
        setTooltip(Tooltip.create(Component.translatable("widget.genshincraft.recipe")));
        this.listener = listener;
    }

    @Override
    protected void renderWidget(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY();
        graphics.fill(x, y, x + width, y + height, 0x7f333333);
        // Scales the 96x96 texture into the 20x20 button.
        graphics.blit(icon, x, y, 20, 20, 0, 0, 96, 96, 96, 96);
        if (isHovered) {
            graphics.fillGradient(RenderType.guiOverlay(), x + 1, y + 1, x + width - 1, y + height - 1, 0x80ffffff, 0x80ffffff, 0);
        }
        // The 6x6 marker overhangs the top-right corner by one pixel, scaled from a 36x36 texture.
        graphics.blit(clicked ? highlight : sprite, x + width - 5, y - 1, 6, 6, 0, 0, 36, 36, 36, 36);
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        clicked = true;
        // The callback gets the raw mouse coordinates of the click.
        listener.onClick(mouseX, mouseY);
    }

    @Override
    public void onRelease(double mouseX, double mouseY) {
        clicked = false;
    }

    @Override
    protected void updateWidgetNarration(@NotNull NarrationElementOutput output) {

    }

    /**
     * Single-method callback, so owners can pass a lambda to decide what a click does.
     */
    public interface ClickEvent {

        void onClick(double mouseX, double mouseY);
    }
}
