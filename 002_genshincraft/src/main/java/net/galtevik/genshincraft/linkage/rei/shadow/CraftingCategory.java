/*
 * Lays out crafting bench recipes for REI: inputs in a single row when there are four or fewer, or
 * in a scrollable four-column grid when there are more, then an arrow and the first output.
 * CraftingDisplay provides the entries in recipe order and REIPlugin.CRAFTING links the two
 * classes. ScrollableSlotsWidget owns its slots and repositions every one on each render from the
 * scroll offset, so the points the slots are created with are never used. Mouse scrolling and
 * scroll-bar dragging run through its ScrollingContainer before any other handling.
 */
package net.galtevik.genshincraft.linkage.rei.shadow;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

import me.shedaniel.clothconfig2.ClothConfigInitializer;
import me.shedaniel.clothconfig2.api.scroll.ScrollingContainer;
import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.REIRuntime;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.CloseableScissors;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.WidgetWithBounds;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.galtevik.genshincraft.block.shadow.GenshinBlocks;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_364;

import org.jetbrains.annotations.NotNull;

public class CraftingCategory implements DisplayCategory<CraftingDisplay> {
    @Override
    public List<Widget> setupDisplay(CraftingDisplay display, Rectangle bounds) {
        ImmutableList.Builder<Widget> widgets = ImmutableList.builder();
        Point startPoint = new Point(bounds.getCenterX(), bounds.getCenterY());
        widgets.add(Widgets.createRecipeBase(bounds));
        int size = display.getInputEntries().size();
        // Five or more inputs no longer fit left of the arrow in a single row, so they switch to
        // the scrolling grid.
        if (size > 4) {
            // Spans 60 pixels left to 20 pixels right of the centre and 18 pixels above and below
            // it, which fits four 18-pixel columns and two rows plus a 1-pixel inset.
            var inputBounds = new Rectangle(startPoint.x - 60, startPoint.y - 18, 80, 36);
            widgets.add(new ScrollableSlotsWidget(inputBounds, display.getInputEntries().stream().map(entrys -> Widgets.createSlot(new Point(0, 0)).entries(entrys).markInput()).collect(ImmutableList.toImmutableList())));
        } else {
            int x = 0;
            for (EntryIngredient entry : display.getInputEntries()) {
                // Right-aligns the row so the last input sits at the centre. With 3 inputs, x = 0,
                // 1, 2 give offsets of -36, -18 and 0.
                widgets.add(Widgets.createSlot(new Point(startPoint.x + (x - size + 1) * 18, startPoint.y - 8)).markInput().entries(entry));
                x++;
            }
        }
        widgets.add(Widgets.createArrow(new Point(startPoint.x + 20, startPoint.y - 8)));
        // getFirst needs a non-empty output list, which CraftingDisplay always builds with exactly
        // one entry.
        widgets.add(Widgets.createSlot(new Point(startPoint.x + 45, startPoint.y - 8)).markOutput().entries(display.getOutputEntries().getFirst()));
        return widgets.build();
    }

    @Override
    public CategoryIdentifier<? extends CraftingDisplay> getCategoryIdentifier() {
        return REIPlugin.CRAFTING;
    }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471("category.rei.crafting");
    }

    @Override
    public Renderer getIcon() {
        return EntryStacks.of(GenshinBlocks.crafting_bench);
    }

    @Override
    public int getDisplayHeight() {
        return 60;
    }

    @Override
    public int getDisplayWidth(CraftingDisplay display) {
        return 160;
    }

    /**
     * Shows its slots four per row inside fixed bounds, clips them to a scissor area and adds a
     * scroll bar once there are more rows than fit.
     */
    private static class ScrollableSlotsWidget extends WidgetWithBounds {
        private final Rectangle bounds;
        private final List<Slot> widgets;
        private final ScrollingContainer scrolling = new ScrollingContainer() {
            @Override
            public @NotNull Rectangle getBounds() {
                Rectangle bounds = ScrollableSlotsWidget.this.getBounds();
                // Insets the scroll area by 1 pixel on every side, matching the 1-pixel offset the
                // slots are drawn at.
                return new Rectangle(bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2);
            }

            @Override
            public int getMaxScrollHeight() {
                // Content height is the row count from widgets.size() / 4f through
                // class_3532.method_15386, times 18 pixels per row.
                return class_3532.method_15386(widgets.size() / 4f) * 18;
            }
        };

        public ScrollableSlotsWidget(Rectangle bounds, List<Slot> slots) {
            this.bounds = Objects.requireNonNull(bounds);
            // Copies the slots into a list this widget owns; render moves each slot's bounds in
            // place.
            this.widgets = Lists.newArrayList(slots);
        }

        @Override
        public boolean method_25401(double mouseX, double mouseY, double mouseZ, double amount) {
            // Handles the event only when the pointer is inside the widget and the amount is
            // non-zero, otherwise leaving it to other widgets; the amount is negated and
            // multiplied by the Cloth Config scroll step.
            if (containsMouse(mouseX, mouseY) && amount != 0) {
                scrolling.offset(ClothConfigInitializer.getScrollStep() * -amount, true);
                return true;
            }
            return false;
        }

        @Override
        public Rectangle getBounds() {
            return bounds;
        }

        @Override
        public boolean method_25402(double mouseX, double mouseY, int button) {
            // The scroll bar gets the first chance at the event, so pressing on it does not reach
            // the slots underneath.
            if (scrolling.updateDraggingState(mouseX, mouseY, button)) {
                return true;
            }

            return super.method_25402(mouseX, mouseY, button);
        }

        @Override
        public boolean method_25403(double mouseX, double mouseY, int button, double double_3, double double_4) {
            if (scrolling.mouseDragged(mouseX, mouseY, button, double_3, double_4)) {
                return true;
            }

            return super.method_25403(mouseX, mouseY, button, double_3, double_4);
        }

        @Override
        public void method_25394(@NotNull class_332 matrices, int mouseX, int mouseY, float delta) {
            // Advances the scroll position before the slots are placed, so they follow the current
            // offset this frame.
            scrolling.updatePosition(delta);
            // Clips drawing to the scissor bounds so rows scrolled out of view are hidden.
            try (CloseableScissors scissors = scissor(matrices, scrolling.getScissorBounds())) {
                for (int i = 0; i < class_3532.method_15386(widgets.size() / 4f); i++) {
                    for (int j = 0; j < 4; j++) {
                        int id = i * 4 + j;
                        // Handles a partly filled last row: with 6 slots, row 1 stops after j = 1
                        // because id 6 is past the end.
                        if (widgets.size() <= id) {
                            break;
                        }
                        Slot widget = widgets.get(id);
                        // Slot id 5 is at row 1, column 1, so it goes to bounds.x + 19 and
                        // bounds.y + 19 minus the scroll amount.
                        widget.getBounds().setLocation(bounds.x + 1 + j * 18, bounds.y + 1 + i * 18 - scrolling.scrollAmountInt());
                        widget.method_25394(matrices, mouseX, mouseY, delta);
                    }
                }
            }
            // The scroll bar uses a separate scissor over the inset scroll area; its last argument
            // is 0.8 under REI's dark theme and 1 otherwise.
            try (CloseableScissors scissors = scissor(matrices, scrolling.getBounds())) {
                scrolling.renderScrollBar(matrices, 0xff000000, 1, REIRuntime.getInstance().isDarkThemeEnabled() ? 0.8f : 1f);
            }
        }

        @Override
        public @NotNull List<? extends class_364> method_25396() {
            // Returns the owned slot list itself, the same list render repositions.
            return widgets;
        }
    }
}
