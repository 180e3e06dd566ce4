/*
 * Lays out transmute recipes in REI: one input slot on the left, a vertical column of three input
 * slots, an arrow and one output slot on the right. The display must have at least two input
 * entries and one output entry. The third and fourth column slots are always added, but stay empty
 * when there are fewer inputs.
 */
package net.galtevik.genshincraft.linkage.rei;

import com.google.common.collect.ImmutableList;

import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.network.chat.Component;

public class TransmuteCategory implements DisplayCategory<TransmuteDisplay> {
    @Override
    public List<Widget> setupDisplay(TransmuteDisplay display, Rectangle bounds) {
        ImmutableList.Builder<Widget> widgets = ImmutableList.builder();
        Point startPoint = new Point(bounds.getCenterX(), bounds.getCenterY());
        widgets.add(Widgets.createRecipeBase(bounds));
        int size = display.getInputEntries().size();
        // The first input sits 42 pixels left of center, level with the output.
        widgets.add(Widgets.createSlot(new Point(startPoint.x - 42, startPoint.y - 8)).markInput().entries(display.getInputEntries().getFirst()));
        // get(1) throws if the display has fewer than two inputs.
        widgets.add(Widgets.createSlot(new Point(startPoint.x - 20, startPoint.y - 26)).markInput().entries(display.getInputEntries().get(1)));
        // The column at center - 20 has slots at y offsets -26, -8 and +10, spaced 18 pixels
        // apart.
        Slot slot3 = Widgets.createSlot(new Point(startPoint.x - 20, startPoint.y - 8)).markInput();
        Slot slot4 = Widgets.createSlot(new Point(startPoint.x - 20, startPoint.y + 10)).markInput();
        // Slots three and four are added even when empty, so the layout stays the same for two,
        // three or four inputs.
        widgets.add(size > 2 ? slot3.entries(display.getInputEntries().get(2)) : slot3);
        widgets.add(size > 3 ? slot4.entries(display.getInputEntries().get(3)) : slot4);
        // The output sits 42 pixels right of center, mirroring the first input, with the arrow
        // between them at +8.
        widgets.add(Widgets.createSlot(new Point(startPoint.x + 42, startPoint.y - 8)).markOutput()
                .entries(display.getOutputEntries().getFirst()));
        widgets.add(Widgets.createArrow(new Point(startPoint.x + 8, startPoint.y - 8)));
        return widgets.build();
    }

    @Override
    public CategoryIdentifier<? extends TransmuteDisplay> getCategoryIdentifier() {
        return REIPlugin.TRANSMUTE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("rei.category.genshincraft.transmute");
    }

    @Override
    public Renderer getIcon() {
        return EntryStacks.of(GenshinItems.primogems_anvil);
    }

    @Override
    public int getDisplayHeight() {
        // A height of 65 fits the three-slot column, which spans from 26 pixels above the center
        // to 28 below it.
        return 65;
    }
}
