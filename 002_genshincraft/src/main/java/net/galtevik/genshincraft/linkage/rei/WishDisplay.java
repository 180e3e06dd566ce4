/*
 * Carries one wish result for REI together with the colour that WishCategory paints behind it. The
 * input is always one intertwined fate ingredient.
 */
package net.galtevik.genshincraft.linkage.rei;

import com.google.common.collect.ImmutableList;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.world.item.ItemStack;

public class WishDisplay implements Display {
    private final List<EntryIngredient> output;
    /**
     * Read directly by WishCategory and passed unchanged to Widgets.createFilledRectangle as the
     * backdrop colour.
     */
    public final int color;

    public WishDisplay(int color, ItemStack result) {
        // The result becomes a single output ingredient; WishCategory reads it with getFirst.
        this.output = ImmutableList.of(EntryIngredients.of(result));
        this.color = color;
    }

    @Override
    public List<EntryIngredient> getInputEntries() {
        // Builds a fresh one-item list on each call instead of caching it as the output is.
        return ImmutableList.of(EntryIngredients.of(GenshinItems.intertwined_fate));
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return output;
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return REIPlugin.WISH;
    }
}
