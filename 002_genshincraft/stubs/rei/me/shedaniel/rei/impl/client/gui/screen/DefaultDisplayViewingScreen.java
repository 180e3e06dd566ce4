// Stand-in for REI's DefaultDisplayViewingScreen: the recipe view a search opens over the screen it
// was opened from (escape goes back to it). A tab for each category with displays (its icon), the
// open category's title, and a page of its displays, each laid out by its category
// (setupDisplay) in bounds of the category's size, centred, one under the other; a click on a tab
// opens its category, the mouse wheel turns the page. REI's own textures are not drawn.
package me.shedaniel.rei.impl.client.gui.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.display.Display;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class DefaultDisplayViewingScreen extends Screen {
    /**
     * TAB is the side of each square tab in pixels. TOP is the y of the first display, below the
     * tabs (y 2 to 30) and the title at y 30.
     */
    private static final int TAB = 28;
    private static final int TOP = 42;
    private final Map<DisplayCategory<?>, List<Display>> displays;
    private final List<DisplayCategory<?>> categories;
    @Nullable
    private final Screen parent;
    private final List<Widget> widgets = new ArrayList<>();
    /**
     * Index into categories of the open tab. The opened category must be a key of the map, or
     * indexOf gives -1.
     */
    private int category;
    private int page;

    public DefaultDisplayViewingScreen(Map<DisplayCategory<?>, List<Display>> displays, DisplayCategory<?> opened, @Nullable Screen parent) {
        super(Component.empty());
        this.displays = displays;
        // The copy fixes the tab order to the map's iteration order.
        this.categories = List.copyOf(displays.keySet());
        this.category = this.categories.indexOf(opened);
        this.parent = parent;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void init() {
        this.widgets.clear();
        DisplayCategory category = this.categories.get(this.category);
        List<Display> displays = this.displays.get(category);
        int height = category.getDisplayHeight();
        // Displays are stacked with 4 px gaps. For example, screen height 240 and display height
        // 54 give (240-42-4)/58 = 3 per page; the max keeps at least one on short screens.
        int perPage = Math.max(1, (this.height - TOP - 4) / (height + 4));
        // Clamps scrolling. With 7 displays and 3 per page the last page is (7-1)/3 = 2. With no
        // displays, -1/3 truncates to 0.
        this.page = Mth.clamp(this.page, 0, (displays.size() - 1) / perPage);
        int y = TOP;
        // On page 2 of that example, this takes displays 6 to 7, cut at the list's end.
        for (Display display : displays.subList(this.page * perPage, Math.min(displays.size(), (this.page + 1) * perPage))) {
            int width = category.getDisplayWidth(display);
            this.widgets.addAll(category.setupDisplay(display, new Rectangle((this.width - width) / 2, y, width, height)));
            y += height + 4;
        }
    }

    private int tabX(int tab) {
        // Centres the row of tabs. For example, width 320 and 3 tabs give a start of (320-84)/2 =
        // 118, so tab 1 starts at 146.
        return (this.width - TAB * this.categories.size()) / 2 + TAB * tab;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        for (int i = 0; i < this.categories.size(); i++) {
            // Each 16 px icon sits 6 px inside its tab, which spans y 2 to 30.
            this.categories.get(i).getIcon().render(guiGraphics, new Rectangle(this.tabX(i) + 6, 8, 16, 16), mouseX, mouseY, partialTick);
        }
        Component title = this.categories.get(this.category).getTitle();
        guiGraphics.drawString(this.font, title, (this.width - this.font.width(title)) / 2, 30, 4210752, false);
        for (Widget widget : this.widgets) {
            widget.render(guiGraphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public List<? extends GuiEventListener> children() {
        // Returning the widgets lets Screen's default input handling pass clicks and keys to them.
        return this.widgets;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (int i = 0; i < this.categories.size(); i++) {
            // Same tab boxes as in render: from tabX to tabX+28 across, y 2 to 30 down.
            if (mouseX >= this.tabX(i) && mouseX < this.tabX(i) + TAB && mouseY >= 2 && mouseY < 2 + TAB) {
                this.category = i;
                // The new category may have fewer pages. rebuildWidgets runs init again for it.
                this.page = 0;
                this.rebuildWidgets();
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Widgets get the wheel first; the page turns only when none uses it.
        if (super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
            return true;
        }
        // Scrolling up (positive) goes back a page. Going past either end is clamped when init
        // runs.
        this.page -= (int) Math.signum(scrollY);
        this.rebuildWidgets();
        return true;
    }

    @Override
    public void onClose() {
        // With no parent this sets a null screen, which returns to the game view.
        this.minecraft.setScreen(this.parent);
    }
}
