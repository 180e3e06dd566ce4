// Stand-in for REI's ViewSearchBuilder: only the members this project calls.
package me.shedaniel.rei.api.client.view;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.impl.client.REIRuntimeImpl;

/**
 * Collects the entry stacks whose recipes or usages are to be shown and the category to open
 * first, then open is called to show them. builder() makes a new search each time, and each setter
 * returns a ViewSearchBuilder so calls can chain.
 */
public interface ViewSearchBuilder {
    static ViewSearchBuilder builder() {
        return new REIRuntimeImpl.ViewSearch();
    }

    <T> ViewSearchBuilder addRecipesFor(EntryStack<T> stack);

    <T> ViewSearchBuilder addUsagesFor(EntryStack<T> stack);

    ViewSearchBuilder setPreferredOpenedCategory(CategoryIdentifier<?> category);

    boolean open();
}
