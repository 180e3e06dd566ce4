// Stand-in for REI's EntryIngredient: only the members this project and REI's stand-in use. An ingredient is a list of entries, any of which fits.
package me.shedaniel.rei.api.common.entry;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public interface EntryIngredient extends List<EntryStack<?>> {
    static EntryIngredient of(EntryStack<?>... stacks) {
        // List.of throws on a null stack, and the ingredient cannot be changed afterwards.
        return new Of(List.of(stacks));
    }

    static Builder builder() {
        // The builder's list is private to it; build copies it, so later adds do not change an
        // ingredient already built.
        List<EntryStack<?>> stacks = new ArrayList<>();
        return new Builder() {
            @Override
            public Builder add(EntryStack<?> stack) {
                stacks.add(stack);
                return this;
            }

            @Override
            public EntryIngredient build() {
                return new Of(List.copyOf(stacks));
            }
        };
    }

    // Shows matching entries together when REI cycles them; the stand-in draws no cycling.
    static void unifyFocuses(EntryIngredient... ingredients) {
    }

    interface Builder {
        Builder add(EntryStack<?> stack);

        EntryIngredient build();
    }

    // Not in REI: the stand-in's ingredient, over an unmodifiable list.
    final class Of extends AbstractList<EntryStack<?>> implements EntryIngredient {
        /**
         * Only get and size are given, so any write through the List methods throws
         * UnsupportedOperationException.
         */
        private final List<EntryStack<?>> stacks;

        Of(List<EntryStack<?>> stacks) {
            this.stacks = stacks;
        }

        @Override
        public EntryStack<?> get(int index) {
            return this.stacks.get(index);
        }

        @Override
        public int size() {
            return this.stacks.size();
        }
    }
}
