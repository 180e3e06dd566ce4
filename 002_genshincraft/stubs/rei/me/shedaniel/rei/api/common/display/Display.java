// Stand-in for REI's Display: only the members this project uses.
package me.shedaniel.rei.api.common.display;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;

public interface Display {
    List<EntryIngredient> getInputEntries();

    List<EntryIngredient> getOutputEntries();

    /**
     * The search compares this by identity, so it must come from CategoryIdentifier.of.
     */
    CategoryIdentifier<?> getCategoryIdentifier();
}
