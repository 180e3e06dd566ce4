/*
 * A scrollable vertical list with one 56-pixel row for each recipe of the GenshinRecipes.CRAFTING
 * type, where each row pairs a CraftingResultWidget with a CraftingListWidget. Each pass of
 * method_48579 places the rows by the current scroll offset and records which part took the
 * pointer: a capturing list in caputreList, a focused list or hovered result in hoverWidget, or
 * the bare row in hoverEntry. The input handlers and getFocus read those fields first, so how
 * input is routed depends on the state left by the last draw. Only when no child claims the
 * pointer does the widget move the scrollbar or pass the hovered row's recipe id to listener.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

import net.galtevik.genshincraft.recipe.shadow.CraftingBenchRecipe;
import net.galtevik.genshincraft.recipe.shadow.GenshinRecipes;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_6382;
import net.minecraft.class_8786;

public class RecipeChooseWidget extends class_339 {

    /**
     * Built once from the recipes returned for GenshinRecipes.CRAFTING, keeping their order, since
     * a row's position comes from its index. requireNonNull throws if method_1562() gives null, so
     * the widget cannot be created without it.
     */
    private final List<ChooseEntry> entries = Objects.requireNonNull(class_310.method_1551().method_1562()).method_2877().method_30027(GenshinRecipes.CRAFTING).stream().map(ChooseEntry::new).collect(ImmutableList.toImmutableList());
    private final Consumer<class_2960> listener;
    /**
     * Set during drawing. Handlers forward input here while caputre() stays true and clear the
     * field once it turns false.
     */
    private CraftingListWidget caputreList;
    /**
     * Only an entry's CraftingListWidget or CraftingResultWidget is ever stored here, which is why
     * getFocus can cast the non-list case to CraftingResultWidget.
     */
    private class_339 hoverWidget;
    /**
     * Draw passes overwrite this field but never clear it, so method_25361 rechecks isHovered
     * before trusting it.
     */
    private ChooseEntry hoverEntry;
    private final float maxScroll;
    private final float maxHeight;
    private final float scrollHeight;
    /**
     * Offset added to every row's y, normally from -maxScroll up to 0. Values outside that range
     * are eased back during drawing.
     */
    private float scroll;
    /**
     * Reset on each draw. The last row that sets it wins, and it runs after every row so it is
     * drawn above them.
     */
    private Runnable tooltip;

    RecipeChooseWidget(int x, Consumer<class_2960> listener) {
        super(0, 0, x, class_310.method_1551().method_22683().method_4502(), class_2561.method_43473());
        this.listener = listener;
        // Example: 10 entries in a 200-pixel-tall widget give maxHeight 560, maxScroll 360 and a
        // scrollbar thumb of 200/560*200 ≈ 71.4. When the content fits, there is no scroll range
        // and the thumb is full height.
        maxHeight = entries.size() * 56f;
        maxScroll = maxHeight > field_22759 ? maxHeight - field_22759 : 0;
        scrollHeight = maxHeight > field_22759 ? (field_22759 / maxHeight) * field_22759 : field_22759;
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        int left = this.method_46426();
        int top = this.method_46427();
        int i = 0;
        // Overshoot shrinks by a tenth each frame. Scroll 20 becomes 18, then 16.2. With maxScroll
        // 360, a scroll of -400 becomes -396.
        if (scroll > 0) scroll -= scroll / 10;
        if (scroll < -maxScroll) scroll -= (maxScroll + scroll) / 10;
        graphics.method_51737(left, top, left + field_22758, top + field_22759, 999, 0xCFC5C5C5);
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(0, 0, 1000);
        tooltip = null;
        for (ChooseEntry entry : entries) {
            // i still advances for skipped rows, so later rows keep their slots. A row whose
            // 48-pixel body lies wholly above or below the visible band is skipped.
            int y = top + i++ * 56 + (int) scroll;
            if (y < -48 || y > field_22759) continue;
            entry.render(graphics, mouseX, mouseY, y, partialTicks);
            // The row itself takes priority, then a capturing list, then a list with a focus, then
            // a hovered result.
            if (entry.isHovered) hoverEntry = entry;
            else if (entry.list.caputre()) caputreList = entry.list;
            else if (entry.list.getFocus(mouseX, mouseY) != null) hoverWidget = entry.list;
            else if (entry.result.method_49606()) hoverWidget = entry.result;
        }
        // Maps scroll from [-maxScroll, 0] onto [0, height - scrollHeight]. Example: scroll -180
        // with the numbers above gives 180*128.6/360 ≈ 64.3.
        float scrollbarY = maxHeight > field_22759 ? -scroll * (field_22759 - scrollHeight) / (maxHeight - field_22759) : -scroll;
        graphics.method_25294(left + field_22758 - 4, (int) scrollbarY, left + field_22758, (int) (scrollbarY + scrollHeight), mouseX >= field_22758 - 4 && mouseX < field_22758 ? -816491179 : -818728141);
        if (tooltip != null) tooltip.run();
        graphics.method_51448().method_22909();
    }

    @Override
    protected boolean method_25361(double mouseX, double mouseY) {
        // Drops a stale row so that the method returns true only inside the bounds and over a row
        // that is still hovered.
        if (hoverEntry != null && !hoverEntry.isHovered) hoverEntry = null;
        return super.method_25361(mouseX, mouseY) && hoverEntry != null;
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // In method_25402 this is reached only after method_25361 has confirmed that hoverEntry is
        // non-null.
        listener.accept(hoverEntry.id);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // A capturing list takes the click first. A stale capture is cleared and the click falls
        // through.
        if (caputreList != null) {
            if (caputreList.caputre()) return caputreList.method_25402(mouseX, mouseY, button);
            caputreList = null;
        }
        if (hoverWidget != null) {
            if (hoverWidget instanceof CraftingListWidget widget) {
                // A hovered list keeps the click only while it still reports a focus at the
                // pointer. Otherwise it is forgotten.
                if (hoverWidget.method_49606() && widget.getFocus((int) mouseX, (int) mouseY) != null) return hoverWidget.method_25402(mouseX, mouseY, button);
                else hoverWidget = null;
            } else {
                if (hoverWidget.method_49606()) return hoverWidget.method_25402(mouseX, mouseY, button);
                else hoverWidget = null;
            }
        }
        if (this.field_22763 && this.field_22764 && this.method_25351(button)) {
            if (mouseX >= field_22758 - 4 && mouseX < field_22758) {
                // Inverts the thumb mapping so the thumb centres on mouseY. Example: mouseY 100
                // gives (35.7-100)*360/128.6 ≈ -180. The result may fall out of range and is eased
                // back during the next draw.
                scroll = (float) (maxHeight > field_22759 ? ((scrollHeight / 2 - mouseY) * (maxHeight - field_22759) / (field_22759 - scrollHeight)) : field_22759 / 2f - mouseY);
                this.method_25354(class_310.method_1551().method_1483());
                return true;
            } else if (this.method_25361(mouseX, mouseY)) {
                this.method_25354(class_310.method_1551().method_1483());
                this.method_25348(mouseX, mouseY);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Checked before the capture test, so dragging in the scrollbar strip always wins.
        if (mouseX >= field_22758 - 4 && mouseX < field_22758) {
            scroll = (float) (maxHeight > field_22759 ? ((scrollHeight / 2 - mouseY) * (maxHeight - field_22759) / (field_22759 - scrollHeight)) : field_22759 / 2f - mouseY);
            return true;
        }
        if (caputreList != null) {
            if (caputreList.caputre()) return caputreList.method_25403(mouseX, mouseY, button, dragX, dragY);
            caputreList = null;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (caputreList != null) {
            if (caputreList.caputre()) return caputreList.method_25401(mouseX, mouseY, scrollX, scrollY);
            caputreList = null;
        }
        // Each scrollY unit moves the rows 15 pixels. There is no clamping here.
        scroll += (float) (scrollY * 15);
        return true;
    }

    @Override
    protected void method_47399(class_6382 narrationElementOutput) {

    }

    /**
     * Returns the item stack under the pointer, following the same routing as clicks, or null.
     */
    class_1799 getFocus(int mouseX, int mouseY) {
        if (caputreList != null) {
            if (caputreList.caputre()) return caputreList.getFocus(mouseX, mouseY);
            caputreList = null;
        }
        if (hoverWidget != null) {
            if (hoverWidget instanceof CraftingListWidget widget) {
                if (hoverWidget.method_49606() && widget.getFocus(mouseX, mouseY) != null) return widget.getFocus(mouseX, mouseY);
                else hoverWidget = null;
            } else {
                if (hoverWidget.method_49606()) return ((CraftingResultWidget) hoverWidget).getItem();
                else hoverWidget = null;
            }
        }
        return null;
    }

    private class ChooseEntry {

        private final CraftingListWidget list;
        private final CraftingResultWidget result;
        private final class_2960 id;
        private boolean isHovered;

        private ChooseEntry(class_8786<CraftingBenchRecipe> recipe) {
            // render centres this list at center-48, matching the width of 96 passed here.
            list = new CraftingListWidget(recipe, 0, 0, 96, null);
            this.result = new CraftingResultWidget(recipe.comp_1933().method_8110(null).method_7972(), 0, 0);
            this.id = recipe.comp_1932();
        }

        private void render(class_332 graphics, int mouseX, int mouseY, int y, float partialTicks) {
            int center = field_22758 / 2;
            // Positions are reset every frame because rows move with scroll.
            result.method_48229(center - 10, y + 2);
            list.method_48229(center - 48, y + 24);
            graphics.method_25294(0, y, field_22758, y + 48, 0x3F69C9F4);
            result.method_25394(graphics, mouseX, mouseY, partialTicks);
            list.method_25394(graphics, mouseX, mouseY, partialTicks);
            // Both children are drawn first so their state is current. The row counts as hovered
            // only when neither child claims the pointer, the pointer is left of the 4-pixel
            // scrollbar strip, and it is within the 48-pixel body.
            isHovered = !list.caputre() && list.getFocus(mouseX, mouseY) == null && !result.method_49606() && mouseX < field_22758 - 4 && mouseY >= y && mouseY < y + 48;
            if (isHovered) {
                graphics.method_51740(class_1921.method_51785(), 5, y + 1, field_22758 - 5, y + 46, 0x80FFFFFF, 0x80FFFFFF, 0);
                // The lambda captures this frame's coordinates and runs later, at the end of
                // method_48579.
                tooltip = () -> graphics.method_51438(class_310.method_1551().field_1772, class_2561.method_43471("menu.genshincraft.recipe_choose"), mouseX, mouseY);
            } else if (list.tooltip != null) {
                tooltip = list.tooltip;
            } else if (result.tooltip != null) {
                tooltip = result.tooltip;
            }
        }
    }
}
