/*
 * Draws a recipe's inputs as a horizontal strip of item icons, each labeled with how many matching
 * items the player holds against how many the current craft count needs. When the icons are wider
 * than the widget, the strip scrolls: offset shifts every icon, a two-pixel bar along the bottom
 * edge shows and sets the position, and the wheel nudges offset freely while each frame eases it
 * back into range. Hovering highlights one icon and stores a tooltip Runnable that the owner runs
 * later through renderTooltip. A left click opens the recipe viewer's recipes for that icon and a
 * right click its usages.
 */
package net.galtevik.genshincraft.gui;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.galtevik.genshincraft.misc.REIWrapper;
import net.galtevik.genshincraft.recipe.CraftItem;
import net.galtevik.genshincraft.recipe.CraftingBenchRecipe;
import net.galtevik.genshincraft.render.Fonts;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class CraftingListWidget extends AbstractWidget {
    /**
     * Recipe inputs, index-aligned with list: list holds the stack drawn for each entry, and items
     * holds what the inventory count is matched against.
     */
    private final List<CraftItem> items;
    private final List<ItemStack> list;
    /**
     * Total strip width at 18 pixels per input; when it exceeds width the widget is in scroll
     * mode.
     */
    private final float maxWidth;
    /**
     * Bounds for offset in scroll mode: maxOffset puts the first icon at the left edge and
     * minOffset puts the last icon flush with the right edge.
     */
    private final float minOffset;
    private final float maxOffset;
    private float offset;
    /**
     * Set during renderWidget when an icon is hovered and cleared at the start of every render.
     */
    Runnable tooltip;
    /**
     * Multiplier for each input's required count in the have/need label.
     */
    int craftCount = 1;
    /**
     * When false, the hover highlight, tooltip, clicks and getFocus are all off.
     */
    boolean enable = true;

    CraftingListWidget(RecipeHolder<CraftingBenchRecipe> recipe, int x, int y, int width, CraftingListWidget widget) {
        super(x, y, width, 21, Component.empty());
        items = recipe.value().getInputs();
        list = items.stream().map(CraftItem::create).collect(ImmutableList.toImmutableList());
        maxWidth = list.size() * 18;
        // Example: 10 inputs in a 100-wide widget give maxWidth 180, maxOffset 40 and minOffset
        // -40; at offset 40, icon i is drawn at x + i*18.
        maxOffset = offset = maxWidth / 2 - width / 2f;
        minOffset = offset - maxWidth + width;
        // Copying the given widget's offset keeps the scroll position when a new widget replaces
        // it.
        if (widget != null) offset = widget.offset;
    }

    private void renderItemDecorations(GuiGraphics graphics, Font font, CraftItem item, float x, float y) {
        assert Minecraft.getInstance().player != null;
        Inventory inventory = Minecraft.getInstance().player.getInventory();
        int count = 0;
        // Sums every inventory stack of the same item whose components pass the input's component
        // test.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.getItem() == item.item() && item.components().test(stack)) {
                count += stack.getCount();
            }
        }
        var countText = Component.literal(String.format("%s/%s", count, item.count() * craftCount)).withStyle(Fonts.uniform);
        graphics.pose().pushPose();
        // Centers the label under the icon and lifts it to z 200 so it draws over the item.
        graphics.pose().translate(x + 10 - font.width(countText) / 2f, y + 11, 200);
        graphics.pose().scale(0.8f, 0.8f, 0.8f);
        // Red when the player holds fewer than needed; e.g. holding 3 of an input that needs 2,
        // with craftCount 2, shows 3/4 in red.
        font.drawInBatch(countText, 0, 0, count < item.count() * craftCount ? 0xFF5555 : 0xFFFFFF, true,
                graphics.pose().last().pose(), graphics.bufferSource(), Font.DisplayMode.SEE_THROUGH, 0, 15728880);
        graphics.pose().popPose();
    }

    private void renderScrollbar(GuiGraphics graphics, int mouseX, int mouseY) {
        var x = getX();
        var y = getY();
        // Thumb width is the visible fraction of the track; with width 100 and maxWidth 180 it is
        // 55.
        var w = (int) (width / maxWidth * width);
        // Maps offset linearly onto the track: offset 40 puts the thumb at x, and offset -40 puts
        // it at x+45, so its right end meets x+100.
        var xx = x + (int) ((maxWidth / 2 - offset - width / 2f) * (width - w) / (maxWidth - width));
        // The scissor limits the fill to the bottom two-pixel row and makes containsPointInScissor
        // a hover test for that row.
        graphics.enableScissor(x, y + height - 2, x + width, y + height);
        graphics.fill(xx, y + height - 2, xx + w, y + height, graphics.containsPointInScissor(mouseX, mouseY) ? 0xCF555555 : 0xFF333333);
        graphics.flush();
        graphics.disableScissor();
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        var x = getX();
        var y = getY();
        var font = Minecraft.getInstance().font;
        var b = maxWidth > width;
        var level = Minecraft.getInstance().level;
        // Flushing before enabling the scissor keeps earlier batched drawing from being clipped.
        graphics.flush();
        graphics.enableScissor(x, y, x + width, y + height);
        graphics.fill(x, y, x + width, y + height, 0x7F333333);
        tooltip = null;
        if (b) {
            // ease the offset back into its allowed range
            if (offset < minOffset)
                offset += (minOffset - offset) / 10;
            // Example: offset 60 with maxOffset 40 becomes 58 this frame, so overshoot relaxes
            // over several frames.
            if (offset > maxOffset)
                offset -= (offset - maxOffset) / 10;
        }
        for (int i = 0; i < list.size(); i++) {
            var item = list.get(i);
            var recipe = items.get(i);
            // Left edge of icon i with the strip centered in the widget; in scroll mode, offset is
            // added.
            var x1 = x + width / 2f - maxWidth / 2 + i * 18;
            if (b) {
                x1 += offset;
                // Icons entirely outside the widget are skipped.
                if (x1 < x - 18 || x1 > x + width)
                    continue;
                Render.renderItem(null, level, item, x1, y + 2, 0, 0, graphics);
                renderItemDecorations(graphics, font, recipe, x1, y + 2);
            } else {
                graphics.renderFakeItem(item, (int) x1, y + 2);
                renderItemDecorations(graphics, font, recipe, x1, y + 2);
            }
        }
        if (enable && isHovered) {
            if (b) {
                // Mouse position measured from the strip's first icon, undoing the centering and
                // the offset.
                var x1 = mouseX - x + maxWidth / 2 - offset - width / 2f;
                // On the scrollbar row, or past either end of the strip, nothing is highlighted.
                if (mouseY >= (y + height - 2) || x1 < 0 || x1 >= maxWidth) {
                    graphics.flush();
                    // Each exit path ends the item scissor before drawing the scrollbar, which
                    // sets its own.
                    graphics.disableScissor();
                    renderScrollbar(graphics, mouseX, mouseY);
                    return;
                }
                // Hovered icon index; the highlight is placed at that icon's left edge using the
                // same origin.
                var i = (int) x1 / 18;
                var xx = x + i * 18 - (int) (maxWidth / 2 - offset - width / 2f);
                graphics.fillGradient(RenderType.guiOverlay(), xx, y + 2, xx + 16, y + 18, 0x80FFFFFF, 0x80FFFFFF, 0);
                graphics.flush();
                graphics.disableScissor();
                renderScrollbar(graphics, mouseX, mouseY);
                // The lambda captures this frame's graphics and mouse position, and it runs only
                // when renderTooltip is called.
                tooltip = () -> graphics.renderTooltip(font, list.get(i), mouseX, mouseY);
                return;
            }
            // Without scrolling, the strip is centered and hover is tested against its span l..r;
            // e.g. 3 inputs in width 100 give l = x+23 and r = x+77.
            var l = (int) (width / 2f - maxWidth / 2) + x;
            var r = (int) (width / 2f + maxWidth / 2) + x;
            if (mouseX >= l && mouseX < r) {
                var x1 = (mouseX - l) / 18;
                var xx = l + x1 * 18;
                graphics.fillGradient(RenderType.guiOverlay(), xx, y + 2, xx + 16, y + 18, 0x80FFFFFF, 0x80FFFFFF, 0);
                graphics.flush();
                graphics.disableScissor();
                tooltip = () -> graphics.renderTooltip(font, list.get(x1), mouseX, mouseY);
                return;
            }
        }
        graphics.flush();
        graphics.disableScissor();
        if (b)
            renderScrollbar(graphics, mouseX, mouseY);
    }

    @SuppressWarnings("DataFlowIssue")
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (maxWidth > width) {
            // super.clicked tests the whole widget, since the overridden clicked only accepts the
            // centered span.
            if (enable && active && visible && isValidClickButton(button) && super.clicked(mouseX, mouseY)) {
                var x = getX();
                var y = getY();
                var x1 = mouseX - x + maxWidth / 2 - offset - width / 2f;
                // Clicking the scrollbar row jumps so the thumb centers on the mouse, inverting
                // the mapping in renderScrollbar.
                if (mouseY >= (y + height - 2)) {
                    var w = width / maxWidth * width;
                    offset = (float) (maxWidth / 2 - (mouseX - getX() - w / 2) * (maxWidth - width) / (width - w) - width / 2f);
                    playDownSound(Minecraft.getInstance().getSoundManager());
                    return true;
                }
                // Clicks inside the widget but off the strip are consumed without action.
                if (x1 < 0 || x1 >= maxWidth)
                    return true;
                playDownSound(Minecraft.getInstance().getSoundManager());
                onClick(mouseX, mouseY);
                switch (button) {
                    // The index uses the same strip-relative position as the hover highlight.
                    case 0 -> REIWrapper.openRecipes(list.get((int) x1 / 18), REIWrapper.CRAFTING_CATEGORY);
                    case 1 -> REIWrapper.openUsages(list.get((int) x1 / 18), REIWrapper.CRAFTING_CATEGORY);
                }
            }
        } else if (enable && active && visible && isValidClickButton(button) && clicked(mouseX, mouseY)) {
            playDownSound(Minecraft.getInstance().getSoundManager());
            onClick(mouseX, mouseY);
            // Index counted from the strip's left edge; clicked has already limited mouseX to the
            // strip.
            var x = ((int) mouseX - ((int) (width / 2f - maxWidth / 2) + getX())) / 18;
            switch (button) {
                case 0 -> REIWrapper.openRecipes(list.get(x), REIWrapper.CRAFTING_CATEGORY);
                case 1 -> REIWrapper.openUsages(list.get(x), REIWrapper.CRAFTING_CATEGORY);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Not clamped here, because renderWidget eases an out-of-range offset back each frame;
        // each wheel step moves 15 pixels.
        offset += (float) scrollY * 15;
        return true;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double x, double y) {
        // Only a left-button drag on the scrollbar row of a scrolling strip moves it, using the
        // same thumb-centering formula as a click.
        if (button != 0 || !(maxWidth > width) || mouseY < (getY() + height - 2))
            return false;
        var w = width / maxWidth * width;
        offset = (float) (maxWidth / 2 - (mouseX - getX() - w / 2) * (maxWidth - width) / (width - w) - width / 2f);
        return true;
    }

    @Override
    protected boolean clicked(double mouseX, double mouseY) {
        // Accepts only clicks within the strip's span l..r inside the widget bounds.
        var l = (int) (width / 2f - maxWidth / 2) + getX();
        var r = (int) (width / 2f + maxWidth / 2) + getX();
        return super.clicked(mouseX, mouseY) && mouseX >= l && mouseX < r;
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

    boolean caputre() {
        return (maxWidth > width) && isHovered;
    }

    /**
     * Returns the hovered input stack or null, using the same hit tests as the hover highlight in
     * renderWidget.
     */
    ItemStack getFocus(int mouseX, int mouseY) {
        if (maxWidth > width) {
            if (!enable || !isHovered)
                return null;
            var x = getX();
            var y = getY();
            var x1 = mouseX - x + maxWidth / 2 - offset - width / 2f;
            if (mouseY >= (y + height - 2) || x1 < 0 || x1 >= maxWidth)
                return null;
            return list.get((int) x1 / 18);
        } else if (enable && isHovered) {
            var l = (int) (width / 2f - maxWidth / 2) + getX();
            var r = (int) (width / 2f + maxWidth / 2) + getX();
            if (mouseX >= l && mouseX < r)
                return list.get((mouseX - l) / 18);
        }
        return null;
    }
}
