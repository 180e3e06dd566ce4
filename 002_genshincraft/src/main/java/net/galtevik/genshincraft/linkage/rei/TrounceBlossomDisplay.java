/*
 * Carries one trounce blossom entry for REI: the input is 20 original resin and the output is the
 * stack passed in. Both lists are immutable and built once per instance.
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

public class TrounceBlossomDisplay implements Display {
    /**
     * Matches the 20 resin that TrounceBlossomCategory draws, but the two are set separately and
     * must be kept equal by hand.
     */
    private final List<EntryIngredient> inputs = ImmutableList.of(EntryIngredients.of(GenshinItems.original_resin, 20));
    private final List<EntryIngredient> outputs;

    /**
     * The result becomes a single output ingredient; TrounceBlossomCategory reads it with
     * getFirst.
     */
    public TrounceBlossomDisplay(ItemStack result) {
        this.outputs = ImmutableList.of(EntryIngredients.of(result));
    }

    @Override
    public List<EntryIngredient> getInputEntries() {
        return inputs;
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return outputs;
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return REIPlugin.TROUNCE_BLOSSOM;
    }
}
