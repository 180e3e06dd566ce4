// Stand-in for REI's ViewSearchBuilder: only the members this project calls.
package me.shedaniel.rei.api.client.view;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryStack;

public interface ViewSearchBuilder {
    static ViewSearchBuilder builder() {
        // The real builder is made by REI's runtime.
        return null;
    }

    <T> ViewSearchBuilder addRecipesFor(EntryStack<T> stack);

    <T> ViewSearchBuilder addUsagesFor(EntryStack<T> stack);

    ViewSearchBuilder setPreferredOpenedCategory(CategoryIdentifier<?> category);

    boolean open();
}
