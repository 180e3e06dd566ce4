/*
 * Shows one crafting result stack in a 20 by 20 slot with its count decorations, highlights it on
 * hover and stores a tooltip Runnable that renderTooltip runs later. A left click opens the recipe
 * viewer's recipes for the stack and a right click its usages, both only while enable is true.
 */
package net.galtevik.genshincraft.gui;

import net.galtevik.genshincraft.misc.REIWrapper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class CraftingResultWidget extends AbstractWidget {
    private final ItemStack item;
    Runnable tooltip;
    /**
     * When false, the hover highlight, tooltip, clicks and getItem are off.
     */
    boolean enable = true;

    CraftingResultWidget(ItemStack item, int x, int y) {
        super(x, y, 20, 20, Component.empty());
        this.item = item;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        var x = getX();
        var y = getY();
        var font = Minecraft.getInstance().font;
        graphics.fill(x, y, x + width, y + height, 0x7F333333);
        graphics.renderFakeItem(item, x + 2, y + 2);
        graphics.renderItemDecorations(font, item, x + 2, y + 2);
        // Reset every frame, so the tooltip is dropped once the mouse leaves.
        tooltip = null;
        if (enable && isHovered) {
            graphics.fillGradient(RenderType.guiOverlay(), x + 2, y + 2, x + 18, y + 18, 0x80FFFFFF, 0x80FFFFFF, 0);
            tooltip = () -> graphics.renderTooltip(font, item, mouseX, mouseY);
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (enable && active && visible && isValidClickButton(button) && clicked(mouseX, mouseY)) {
            playDownSound(Minecraft.getInstance().getSoundManager());
            onClick(mouseX, mouseY);
            switch (button) {
                case 0 -> REIWrapper.openRecipes(item, REIWrapper.CRAFTING_CATEGORY);
                case 1 -> REIWrapper.openUsages(item, REIWrapper.CRAFTING_CATEGORY);
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean isValidClickButton(int button) {
        return button == 0 || button == 1;
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {}

    void renderTooltip() {
        if (tooltip != null) tooltip.run();
    }

    ItemStack getItem() {
        // Null unless enabled and hovered, so callers get only the stack under the mouse.
        return enable && isHovered ? item : null;
    }
}
