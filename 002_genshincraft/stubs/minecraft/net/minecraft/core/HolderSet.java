// Stand-in for Minecraft's HolderSet: only the members this project calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;

import net.minecraft.tags.TagKey;

/**
 * Sets of holders that can be iterated and tested for membership. A direct set holds a fixed list
 * given at creation. A named set belongs to a tag key and stays empty until bind fills it. Both
 * answer contains with the list's contains, so the holders' own equals decides what matches.
 */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    boolean contains(Holder<T> holder);

    /**
     * Both factories hand the set an unmodifiable list, and List.of and List.copyOf throw
     * NullPointerException on a null holder.
     */
    @SafeVarargs
    static <T> HolderSet.Direct<T> direct(Holder<T>... contents) {
        return new HolderSet.Direct<>(List.of(contents));
    }

    static <T> HolderSet.Direct<T> direct(List<? extends Holder<T>> contents) {
        return new HolderSet.Direct<>(List.copyOf(contents));
    }

    class Named<T> implements HolderSet<T> {
        private final TagKey<T> key;
        private List<Holder<T>> contents = List.of();

        Named(HolderOwner<T> owner, TagKey<T> key) {
            this.key = key;
        }

        public TagKey<T> key() {
            return this.key;
        }

        /**
         * Replaces the whole contents with an unmodifiable copy, so later changes to the caller's
         * list do not show; contains and iterator read whatever was bound last.
         */
        void bind(List<Holder<T>> contents) {
            this.contents = List.copyOf(contents);
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return this.contents.contains(holder);
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return this.contents.iterator();
        }
    }

    final class Direct<T> implements HolderSet<T> {
        private final List<Holder<T>> contents;

        /**
         * Keeps the list as given without copying; the static factories are what pass it an
         * unmodifiable copy.
         */
        Direct(List<Holder<T>> contents) {
            this.contents = contents;
        }

        @Override
        public boolean contains(Holder<T> holder) {
            return this.contents.contains(holder);
        }

        @Override
        public Iterator<Holder<T>> iterator() {
            return this.contents.iterator();
        }
    }
}
