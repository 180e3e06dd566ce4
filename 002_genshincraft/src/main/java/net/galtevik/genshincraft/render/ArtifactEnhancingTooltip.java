/*
 * Draws one tooltip row for artifact enhancement: a gray translated label, then one or two item
 * icons with their stack counts, 18 pixels apart. The one-argument constructor shows only
 * sanctifying unction; the two-argument constructor shows essence first, then unction. getWidth
 * and renderImage both branch on whether the second stack is empty, so the measured width and the
 * drawn icons always agree.
 */
package net.galtevik.genshincraft.render;

import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class ArtifactEnhancingTooltip implements ClientTooltipComponent {
    private static final Component text = Component.translatable("tooltip.artifact.enhancing_cost").withStyle(ChatFormatting.GRAY);
    private final ItemStack cost1;
    private final ItemStack cost2;

    public ArtifactEnhancingTooltip(int count) {
        cost1 = new ItemStack(GenshinItems.sanctifying_unction, count);
        cost2 = ItemStack.EMPTY;
    }

    public ArtifactEnhancingTooltip(int count1, int count2) {
        cost1 = new ItemStack(GenshinItems.sanctifying_essence, count1);
        cost2 = new ItemStack(GenshinItems.sanctifying_unction, count2);
    }

    @Override
    public int getHeight() {
        // The row is a fixed 20 pixels tall, enough for a 16-pixel item icon; the label is drawn 5
        // pixels down so it sits beside the icon's middle.
        return 20;
    }

    @Override
    public int getWidth(Font font) {
        // Label width plus 18 pixels per icon; for example, a 60-pixel label with two costs gives
        // 60 + 36 = 96.
        return font.width(text) + (cost2.isEmpty() ? 18 : 18 * 2);
    }

    @Override
    public void renderImage(Font font, int x, int y, GuiGraphics guiGraphics) {
        guiGraphics.drawString(font, text, x, y + 5, 0xFFFFFFFF, true);
        int width = font.width(text);
        if (cost2.isEmpty()) {
            // Icons start right where the label ends; renderItemDecorations draws the stack count
            // over the icon.
            guiGraphics.renderFakeItem(cost1, x + width, y);
            guiGraphics.renderItemDecorations(font, cost1, x + width, y);
        } else {
            guiGraphics.renderFakeItem(cost1, x + width, y);
            guiGraphics.renderItemDecorations(font, cost1, x + width, y);
            // The second icon is shifted by one 18-pixel slot.
            guiGraphics.renderFakeItem(cost2, x + width + 18, y);
            guiGraphics.renderItemDecorations(font, cost2, x + width + 18, y);
        }
    }
}
