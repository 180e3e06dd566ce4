/*
 * Lays out crafting bench recipes in REI as a row or grid of input slots, an arrow and one output
 * slot inside a fixed 160 by 60 panel. setupDisplay reads the display's input and output entries.
 * With four inputs or fewer it places fixed slots in a row. With more it hands every input slot to
 * a nested scrollable widget that lays them out four per row. That widget keeps its slot list and
 * a ScrollingContainer whose scroll amount is read on each render to place the slots, while mouse
 * scroll, click and drag events feed the container.
 */
package net.galtevik.genshincraft.linkage.rei;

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

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("UnstableApiUsage")
public class CraftingCategory implements DisplayCategory<CraftingDisplay> {
    @Override
    public List<Widget> setupDisplay(CraftingDisplay display, Rectangle bounds) {
        ImmutableList.Builder<Widget> widgets = ImmutableList.builder();
        // Every slot, arrow and rectangle offset below is measured from this center point of the
        // panel.
        Point startPoint = new Point(bounds.getCenterX(), bounds.getCenterY());
        widgets.add(Widgets.createRecipeBase(bounds));
        int size = display.getInputEntries().size();
        if (size > 4) {
            // The scroll area starts 60 pixels left of center and its 36-pixel height matches two
            // 18-pixel slot rows, so more than eight inputs need scrolling to be seen.
            Rectangle rectangle = new Rectangle(startPoint.x - 60, startPoint.y - 18, 80, 36);
            // Slots are created at (0, 0) because ScrollableSlotsWidget.render moves each one to
            // its grid position on every frame.
            widgets.add(new ScrollableSlotsWidget(rectangle, display.getInputEntries().stream()
                    .map(slotIngredient -> Widgets.createSlot(new Point(0, 0)).entries(slotIngredient).markInput())
                    .collect(ImmutableList.toImmutableList())));
        } else {
            int i = 0;
            for (EntryIngredient ingredient : display.getInputEntries()) {
                // x is center + 18 * (i - size + 1), so the last input sits at the center and each
                // earlier one is 18 pixels further left; with three inputs the offsets are -36,
                // -18 and 0. The y of center - 8 keeps the row level with the arrow and output
                // slot.
                widgets.add(Widgets.createSlot(new Point(startPoint.x + 18 * (i - size + 1), startPoint.y - 8))
                        .markInput().entries(ingredient));
                // Increment our index at the end of this loop iteration
                i++;
            }
        }
        // The arrow sits 20 pixels right of center, just past the last input slot at offset 0.
        widgets.add(Widgets.createArrow(new Point(startPoint.x + 20, startPoint.y - 8)));
        // Only the first output entry is shown; getFirst throws if the display has no outputs.
        widgets.add(Widgets.createSlot(new Point(startPoint.x + 45, startPoint.y - 8)).markOutput()
                .entries(display.getOutputEntries().getFirst()));
        return widgets.build();
    }

    @Override
    public CategoryIdentifier<? extends CraftingDisplay> getCategoryIdentifier() {
        // This is the same identifier CraftingDisplay returns, which is how REI pairs these
        // displays with this category.
        return REIPlugin.CRAFTING;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("category.rei.crafting");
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
     * Holds the input slots when there are more than four and draws them as a clipped, scrollable
     * grid four columns wide.
     */
    private static class ScrollableSlotsWidget extends WidgetWithBounds {
        private final Rectangle bounds;
        private final List<Slot> widgets;
        /**
         * The scrolling container works on the widget bounds shrunk by 1 pixel on every side,
         * which matches the 1-pixel offset used when slots are placed in render.
         */
        private final ScrollingContainer scrolling = new ScrollingContainer() {
            @Override
            public Rectangle getBounds() {
                Rectangle bounds = ScrollableSlotsWidget.this.getBounds();
                return new Rectangle(bounds.x + 1, bounds.y + 1, bounds.width - 2, bounds.height - 2);
            }

            @Override
            public int getMaxScrollHeight() {
                // The content height is the number of 4-slot rows times 18 pixels; for example, 9
                // inputs give ceil(2.25) = 3 rows and 54 pixels.
                return Mth.ceil(widgets.size() / 4f) * 18;
            }
        };

        public ScrollableSlotsWidget(Rectangle bounds, List<Slot> widgets) {
            this.bounds = Objects.requireNonNull(bounds);
            // The slot list is copied into an ArrayList, and children() returns that copy.
            this.widgets = Lists.newArrayList(widgets);
        }

        @Override
        public boolean mouseScrolled(double mouseX, double mouseY, double amountX, double amountY) {
            if (containsMouse(mouseX, mouseY) && amountY != 0) {
                // The scroll step is multiplied by -amountY, so a positive wheel amount lowers the
                // offset and moves the view up.
                scrolling.offset(ClothConfigInitializer.getScrollStep() * -amountY, true);
                return true;
            }
            return false;
        }

        @Override
        public Rectangle getBounds() {
            return bounds;
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // The scrollbar gets the click first, so a press that starts a drag is consumed and
            // not passed on to the slots.
            if (scrolling.updateDraggingState(mouseX, mouseY, button)) return true;
            return super.mouseClicked(mouseX, mouseY, button);
        }

        @Override
        public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
            if (scrolling.mouseDragged(mouseX, mouseY, button, deltaX, deltaY)) return true;
            return super.mouseDragged(mouseX, mouseY, button, deltaX, deltaY);
        }

        @Override
        public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            // The scroll position is advanced before any slot is placed, so slot positions use
            // this frame's scroll amount.
            scrolling.updatePosition(delta);
            // Slots are drawn under a scissor so rows scrolled outside the area are clipped.
            try (CloseableScissors scissors = scissor(graphics, scrolling.getScissorBounds())) {
                for (int y = 0; y < Mth.ceil(widgets.size() / 4f); y++) {
                    for (int x = 0; x < 4; x++) {
                        int index = y * 4 + x;
                        // This stops a partly filled last row; with 6 inputs the second row ends
                        // after x = 1.
                        if (widgets.size() <= index) {
                            break;
                        }
                        Slot widget = widgets.get(index);
                        // Each slot is moved every frame to column x and row y, 18 pixels apart
                        // and 1 pixel inside the bounds, then shifted up by the current scroll
                        // amount.
                        widget.getBounds().setLocation(bounds.x + 1 + x * 18, bounds.y + 1 + y * 18 - scrolling.scrollAmountInt());
                        widget.render(graphics, mouseX, mouseY, delta);
                    }
                }
            }
            // The scrollbar is drawn under its own scissor using the inset container bounds rather
            // than the scissor bounds used for the slots.
            try (CloseableScissors scissors = scissor(graphics, scrolling.getBounds())) {
                // The last argument is 0.8 when REI's dark theme is on and 1 otherwise.
                scrolling.renderScrollBar(graphics, 0xff000000, 1, REIRuntime.getInstance().isDarkThemeEnabled() ? 0.8f : 1f);
            }
        }

        @Override
        public @NotNull List<? extends GuiEventListener> children() {
            // Exposing the slots as children lets the inherited mouse handlers reach them when the
            // scrollbar does not consume an event.
            return widgets;
        }
    }
}
