// Stand-in for REI's Widgets: only the members this project calls, and the widgets they make (REI
// builds its own in its runtime): a slot draws its first entry (REI cycles them); the panel's and
// the arrow's textures are REI's, not drawn here.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

/**
 * Builds the widgets a category's display is set up from: a recipe panel, a slot, an arrow and a
 * filled rectangle, each keeping the rectangle it is given as its bounds and having no child
 * widgets. Of these, only the rectangle and the slot draw: the rectangle fills its bounds with its
 * colour, and the slot draws its first entry. Slots and rectangles add their role, entries or
 * colour to the listing that WidgetWithBounds.toString gives.
 */
public final class Widgets {
    private Widgets() {
    }

    /**
     * The panel keeps the caller's Rectangle itself, so moving that Rectangle later moves the
     * panel.
     */
    public static Panel createRecipeBase(Rectangle rectangle) {
        return new PanelWidget(rectangle);
    }

    // The slot's 18x18 frame starts a pixel before the entry's 16x16.
    public static Slot createSlot(Point point) {
        // A point of (10,20) gives a frame from (9,19) to (27,37).
        return new EntryWidget(new Rectangle(point.x - 1, point.y - 1, 18, 18));
    }

    public static Arrow createArrow(Point point) {
        // Unlike the slot, the arrow's 24x17 bounds start at the point itself.
        return new ArrowWidget(new Rectangle(point.x, point.y, 24, 17));
    }

    public static Widget createFilledRectangle(Rectangle rectangle, int color) {
        return new FilledRectangle(rectangle, color);
    }

    private static final class PanelWidget extends Panel {
        private final Rectangle bounds;

        PanelWidget(Rectangle bounds) {
            this.bounds = bounds;
        }

        @Override
        public Rectangle getBounds() {
            return this.bounds;
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }
    }

    private static final class ArrowWidget extends Arrow {
        private final Rectangle bounds;

        ArrowWidget(Rectangle bounds) {
            this.bounds = bounds;
        }

        @Override
        public Rectangle getBounds() {
            return this.bounds;
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }
    }

    private static final class FilledRectangle extends WidgetWithBounds {
        private final Rectangle bounds;
        private final int color;

        FilledRectangle(Rectangle bounds, int color) {
            this.bounds = bounds;
            this.color = color;
        }

        @Override
        public Rectangle getBounds() {
            return this.bounds;
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            // fill takes corners, so bounds (5,5,10,4) fill x from 5 to 15 and y from 5 to 9 with
            // the ARGB colour.
            graphics.fill(this.bounds.x, this.bounds.y, this.bounds.x + this.bounds.width, this.bounds.y + this.bounds.height, this.color);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }

        @Override
        public String toString() {
            // %08X pads to eight hex digits, so a colour of 0x00FF00 prints as #0000FF00.
            return super.toString() + String.format(" colour #%08X", this.color);
        }
    }

    // A slot, with its entries and whether it is an input or an output.
    private static final class EntryWidget extends Slot {
        private final Rectangle bounds;
        private final List<EntryStack<?>> entries = new ArrayList<>();
        /**
         * Empty until marked, so an unmarked slot lists no role; each mark starts with a space for
         * toString to join it, and the later mark wins.
         */
        private String role = "";

        EntryWidget(Rectangle bounds) {
            this.bounds = bounds;
        }

        @Override
        public Slot markInput() {
            this.role = " input";
            return this;
        }

        @Override
        public Slot markOutput() {
            this.role = " output";
            return this;
        }

        @Override
        public Slot entries(Collection<? extends EntryStack<?>> stacks) {
            // Entries accumulate across calls, in order and with duplicates kept; the first one
            // added is the one drawn.
            this.entries.addAll(stacks);
            return this;
        }

        @Override
        public Rectangle getBounds() {
            return this.bounds;
        }

        @Override
        public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
            if (!this.entries.isEmpty()) {
                // Draws in the 16x16 square one pixel inside the frame, which undoes createSlot's
                // shift, so a slot made at (10,20) draws its entry at (10,20).
                this.entries.getFirst().render(graphics, new Rectangle(this.bounds.x + 1, this.bounds.y + 1, 16, 16), mouseX, mouseY, delta);
            }
        }

        @Override
        public List<? extends GuiEventListener> children() {
            return List.of();
        }

        @Override
        public String toString() {
            // A slot made at (10,20) and marked as input lists as "EntryWidget at 9,19 size 18x18
            // input", followed by its entries.
            return super.toString() + this.role + " " + this.entries;
        }
    }
}
