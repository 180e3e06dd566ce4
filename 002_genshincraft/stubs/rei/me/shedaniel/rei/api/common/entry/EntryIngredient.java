// Stand-in for REI's EntryIngredient: only the members this project uses.
package me.shedaniel.rei.api.common.entry;

import java.util.List;

public interface EntryIngredient extends List<EntryStack<?>> {
    static Builder builder() {
        // Builders are made by REI's runtime.
        return null;
    }

    static void unifyFocuses(EntryIngredient... ingredients) {
        // Focus linking is kept by REI's runtime.
    }

    interface Builder {
        Builder add(EntryStack<?> stack);

        EntryIngredient build();
    }
}
