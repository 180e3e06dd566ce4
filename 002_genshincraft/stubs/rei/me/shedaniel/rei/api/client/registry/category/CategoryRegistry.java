// Stand-in for REI's CategoryRegistry: only the members this project calls.
package me.shedaniel.rei.api.client.registry.category;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;

/**
 * Takes a plugin's display categories and, for one category identifier, the entry stacks shown as
 * that category's workstations; both methods accept any number of arguments.
 */
public interface CategoryRegistry {
    void add(DisplayCategory<?>... categories);

    <D extends Display> void addWorkstations(CategoryIdentifier<D> category, EntryStack<?>... stations);
}
