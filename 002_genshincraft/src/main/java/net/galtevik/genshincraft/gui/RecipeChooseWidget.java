/*
 * Full-height, scrollable client panel listing every CRAFTING recipe from the client connection's
 * recipe manager, one 56-pixel row each with a result widget above an ingredient list widget. Each
 * frame renderWidget places the visible rows, records which row or child the mouse is over, and
 * keeps one tooltip to draw after all rows. Clicks route by those records: a list that is
 * capturing the mouse first, then a hovered child, then the scrollbar strip in the right 4 pixels,
 * and last a click on a bare row, which passes that recipe's id to the listener. getFocus returns
 * the item under the mouse by the same precedence.
 */
package net.galtevik.genshincraft.gui;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.galtevik.genshincraft.recipe.CraftingBenchRecipe;
import net.galtevik.genshincraft.recipe.GenshinRecipes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RecipeChooseWidget extends AbstractWidget {

    private final List<ChooseEntry> entries;
    private final Consumer<ResourceLocation> listener;
    /**
     * List whose caputre() was true at the last render; input goes to it until it stops capturing,
     * then the field is cleared.
     */
    private CraftingListWidget caputreList;
    /**
     * Last hovered child, a list or a result widget; kept across frames and cleared only when an
     * event finds it no longer hovered.
     */
    private AbstractWidget hoverWidget;
    /**
     * Row last drawn as hovered with no child under the mouse; clicked rechecks its flag before
     * use.
     */
    private ChooseEntry hoverEntry;
    /**
     * maxHeight is content height at 56 per row, maxScroll how far content can move up,
     * scrollHeight the thumb length in proportion to visible height. Example: 10 rows at height
     * 280 give maxHeight 560, maxScroll 280 and a 140-pixel thumb.
     */
    private final float maxScroll;
    private final float maxHeight;
    private final float scrollHeight;
    /**
     * Content offset: 0 at the top and negative as content moves up; the valid range is -maxScroll
     * to 0, and renderWidget eases values outside it back.
     */
    private float scroll;
    /**
     * Tooltip chosen during the current frame, run after every row so it draws above them.
     */
    private Runnable tooltip;

    RecipeChooseWidget(int width, Consumer<ResourceLocation> listener) {
        super(0, 0, width, Minecraft.getInstance().getWindow().getGuiScaledHeight(), Component.empty());
        // requireNonNull throws when there is no client connection, so the widget can only be
        // built in a world; the entry list is immutable and built once.
        entries = Objects.requireNonNull(Minecraft.getInstance().getConnection()).getRecipeManager().getAllRecipesFor(GenshinRecipes.CRAFTING).stream().map(ChooseEntry::new).collect(ImmutableList.toImmutableList());
        this.listener = listener;
        maxHeight = entries.size() * 56F;
        maxScroll = maxHeight > height ? maxHeight - height : 0;
        scrollHeight = maxHeight > height ? (float) height / maxHeight * height : height;
    }

    @Override
    protected void renderWidget(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int x = getX(), y = getY(), i = 0;
        // Ease the scroll back into range when overscrolled
        if (scroll > 0) scroll -= scroll / 10f;
        // Each frame closes a tenth of the overshoot: scroll 20 becomes 18, and with maxScroll 280
        // a scroll of -300 becomes -298.
        if (scroll < -maxScroll) scroll -= (maxScroll + scroll) / 10;
        // The background at depth 999 and the rows translated to 1000 keep the panel above other
        // screen content.
        graphics.fill(x, y, x + width, y + height, 999, 0xcfc5c5c5);
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 1000);
        // Cleared each frame so the previous frame's tooltip is not drawn again.
        tooltip = null;
        for (var entry : entries) {
            // Row top is index times 56 plus scroll; a row is drawn only when part of its 48-pixel
            // band can show, so top runs from -48 to height.
            int top = y + i++ * 56 + (int) scroll;
            if (top >= -48 && top <= height) {
                entry.render(graphics, mouseX, mouseY, top, partialTick);
                // Each row records only its first matching role; records from earlier frames stay
                // until an event clears them.
                if (entry.isHovered) {
                    hoverEntry = entry;
                } else if (entry.list.caputre()) {
                    caputreList = entry.list;
                } else if (entry.list.getFocus(mouseX, mouseY) != null) {
                    hoverWidget = entry.list;
                } else if (entry.result.isHovered()) {
                    hoverWidget = entry.result;
                }
            }
        }
        // Maps scroll linearly onto the track: with content 560, height 280 and thumb 140, scroll
        // -140 gives y0 = 140 * 140 / 280 = 70. Without overflow the thumb follows -scroll
        // directly.
        float y0 = maxHeight > height ? -scroll * (height - scrollHeight) / (maxHeight - height) : -scroll;
        // The highlight test compares mouseX against width alone, which matches the strip because
        // the widget is placed at x 0.
        graphics.fill(x + width - 4, (int) y0, x + width, (int) (y0 + scrollHeight), mouseX >= width - 4 && mouseX < width ? 0xcf555555 : 0xcf333333);
        if (tooltip != null) tooltip.run();
        graphics.pose().popPose();
    }

    @Override
    protected boolean clicked(double mouseX, double mouseY) {
        // A stale hover row is dropped so a click after the mouse left every row does nothing.
        if (hoverEntry != null && !hoverEntry.isHovered) hoverEntry = null;
        return super.clicked(mouseX, mouseY) && hoverEntry != null;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // hoverEntry is non-null here, since mouseClicked reaches onClick only after clicked
        // returned true.
        listener.accept(hoverEntry.id);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A capturing list owns clicks until it reports it no longer captures.
        if (caputreList != null) {
            if (caputreList.caputre()) {
                return caputreList.mouseClicked(mouseX, mouseY, button);
            } else {
                caputreList = null;
            }
        }
        if (hoverWidget != null) {
            if (hoverWidget instanceof CraftingListWidget list) {
                // A list counts only while an ingredient is under the mouse; otherwise the click
                // falls through to the strip or the rows.
                if (hoverWidget.isHovered() && list.getFocus((int) mouseX, (int) mouseY) != null) {
                    return hoverWidget.mouseClicked(mouseX, mouseY, button);
                } else {
                    hoverWidget = null;
                }
            } else {
                if (hoverWidget.isHovered()) {
                    return hoverWidget.mouseClicked(mouseX, mouseY, button);
                } else {
                    hoverWidget = null;
                }
            }
        }
        if (active && visible && isValidClickButton(button)) {
            // Clicking the strip jumps so the thumb centres on the mouse, inverting the thumb
            // formula: with the numbers above, mouseY 140 gives (70 - 140) * 280 / 140 = -140, a
            // thumb top of 70.
            if (mouseX >= width - 4 && mouseX < width) {
                scroll = (float) (maxHeight > height ? (scrollHeight / 2F - mouseY) * (maxHeight - height) / (height - scrollHeight) : height / 2F - mouseY);
                playDownSound(Minecraft.getInstance().getSoundManager());
                return true;
            } else if (clicked(mouseX, mouseY)) {
                playDownSound(Minecraft.getInstance().getSoundManager());
                onClick(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The strip is checked before any capturing list, so the scrollbar can be dragged while a
        // list captures.
        if (mouseX >= width - 4 && mouseX < width) {
            scroll = (float) (maxHeight > height ? (scrollHeight / 2F - mouseY) * (maxHeight - height) / (height - scrollHeight) : height / 2F - mouseY);
            return true;
        }
        if (caputreList != null) {
            if (caputreList.caputre()) {
                return caputreList.mouseDragged(mouseX, mouseY, button, dragX, dragY);
            } else {
                caputreList = null;
            }
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (caputreList != null) {
            if (caputreList.caputre()) {
                return caputreList.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
            } else {
                caputreList = null;
            }
        }
        // Each wheel notch moves 15 pixels; there is no clamp here because renderWidget eases
        // out-of-range values back.
        scroll += (float) (scrollY * 15);
        return true;
    }

    @Override
    protected void updateWidgetNarration(@NotNull NarrationElementOutput output) {

    }

    /**
     * Item under the mouse, using the same precedence as mouseClicked; null when no child is
     * focused.
     */
    @Nullable
    ItemStack getFocus(int mouseX, int mouseY) {
        if (caputreList != null) {
            if (caputreList.caputre()) {
                return caputreList.getFocus(mouseX, mouseY);
            } else {
                caputreList = null;
            }
        }
        if (hoverWidget != null) {
            if (hoverWidget instanceof CraftingListWidget list) {
                if (hoverWidget.isHovered() && list.getFocus(mouseX, mouseY) != null) {
                    return list.getFocus(mouseX, mouseY);
                } else {
                    hoverWidget = null;
                }
            } else {
                if (hoverWidget.isHovered()) {
                    // Only CraftingListWidget and CraftingResultWidget instances are ever stored
                    // in hoverWidget, so this cast holds.
                    return ((CraftingResultWidget) hoverWidget).getItem();
                } else {
                    hoverWidget = null;
                }
            }
        }
        return null;
    }

    /**
     * One row: the result icon and ingredient list for a recipe plus its id; positions are set on
     * every render because rows move with scroll.
     */
    private class ChooseEntry {

        private final CraftingListWidget list;
        private final CraftingResultWidget result;
        private final ResourceLocation id;
        private boolean isHovered;

        private ChooseEntry(RecipeHolder<CraftingBenchRecipe> recipe) {
            // Built at position 0,0 with width 96; render sets the real position.
            list = new CraftingListWidget(recipe, 0, 0, 96, null);
            result = new CraftingResultWidget(recipe.value().getResultItem(null).copy(), 0, 0);
            id = recipe.id();
        }

        private void render(GuiGraphics graphics, int mouseX, int mouseY, int y, float partialTick) {
            // Centres the children on the panel; the 96-wide list starts 48 pixels left of centre.
            int x = width / 2;
            result.setPosition(x - 10, y + 2);
            list.setPosition(x - 48, y + 24);
            graphics.fill(0, y, width, y + 48, 0x3f69c9f4);
            result.render(graphics, mouseX, mouseY, partialTick);
            list.render(graphics, mouseX, mouseY, partialTick);
            // A row is hovered only inside its 48-pixel band, left of the scrollbar strip, with no
            // capturing list and no child under the mouse.
            isHovered = !list.caputre() && list.getFocus(mouseX, mouseY) == null && !result.isHovered() && mouseX < width - 4 && mouseY >= y && mouseY < y + 48;
            if (isHovered) {
                graphics.fillGradient(RenderType.guiOverlay(), 5, y + 1, width - 5, y + 46, 0x80ffffff, 0x80ffffff, 0);
                tooltip = () -> graphics.renderTooltip(Minecraft.getInstance().font, Component.translatable("menu.genshincraft.recipe_choose"), mouseX, mouseY);
            } else {
                // Child tooltips are used only when the row itself is not hovered; a later row's
                // tooltip overwrites an earlier one in the same frame.
                if (list.tooltip != null) {
                    tooltip = list.tooltip;
                } else if (result.tooltip != null) {
                    tooltip = result.tooltip;
                }
            }
        }
    }
}
