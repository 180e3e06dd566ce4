/*
 * Defines how REI draws wish displays: one output slot on a filled square coloured from the
 * display, centred in a 40 by 30 panel. The intertwined fate stack serves as the category icon,
 * and REIPlugin.WISH links this category to WishDisplay.
 */
package net.galtevik.genshincraft.linkage.rei;

import com.google.common.collect.ImmutableList;

import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.network.chat.Component;

public class WishCategory implements DisplayCategory<WishDisplay> {
    @Override
    public List<Widget> setupDisplay(WishDisplay display, Rectangle bounds) {
        ImmutableList.Builder<Widget> widgets = ImmutableList.builder();
        Point startPoint = new Point(bounds.getCenterX(), bounds.getCenterY());
        widgets.add(Widgets.createRecipeBase(bounds));
        // The square is 22 pixels wide, reaching 11 pixels either side of the centre, so it frames
        // the slot placed 8 pixels up and left of the centre below.
        widgets.add(Widgets.createFilledRectangle(new Rectangle(startPoint.x - 11, startPoint.y - 11, 22, 22), display.color));
        // Only the output is drawn; the intertwined fate input that WishDisplay reports is not
        // shown in the panel.
        widgets.add(Widgets.createSlot(new Point(startPoint.x - 8, startPoint.y - 8)).markOutput().entries(display.getOutputEntries().getFirst()));
        return widgets.build();
    }

    @Override
    public CategoryIdentifier<? extends WishDisplay> getCategoryIdentifier() {
        return REIPlugin.WISH;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("rei.category.genshincraft.wish");
    }

    @Override
    public Renderer getIcon() {
        // The icon and the input shown in WishDisplay use the same item.
        return EntryStacks.of(GenshinItems.intertwined_fate);
    }

    @Override
    public int getDisplayHeight() {
        return 30;
    }

    @Override
    public int getDisplayWidth(WishDisplay display) {
        return 40;
    }
}
