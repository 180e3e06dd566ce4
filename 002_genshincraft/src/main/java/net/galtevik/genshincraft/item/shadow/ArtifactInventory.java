/*
 * Holds 2000 slots that keep only stacks whose item is an ArtifactItem, and works both as a
 * container and as an iterable over every slot. create returns the full version or the Client
 * subclass, whose reads give field_8037 and whose writes do nothing. load fills slots from a tag
 * list, and restore copies a given player's slots. Both then call method_5431, so the filled slots
 * end packed at the front, ordered by artifact kind and then by set. tryAdd fills from the back
 * instead.
 */
package net.galtevik.genshincraft.item.shadow;

import java.util.Iterator;

import net.galtevik.genshincraft.item.artifact.shadow.ArtifactItem;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactSets;
import net.galtevik.genshincraft.item.artifact.shadow.CircletOfLogosItem;
import net.galtevik.genshincraft.item.artifact.shadow.FlowerOfLifeItem;
import net.galtevik.genshincraft.item.artifact.shadow.GobletOfEonothemItem;
import net.galtevik.genshincraft.item.artifact.shadow.PlumeOfDeathItem;
import net.galtevik.genshincraft.item.artifact.shadow.SandsOfEonItem;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_3222;
import net.minecraft.class_5455;

import org.jetbrains.annotations.NotNull;

public sealed class ArtifactInventory implements class_1263, Iterable<class_1799> {
    /**
     * The count of 2000 here must match method_5439 and the bounds checks below.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(2000, class_1799.field_8037);

    public static ArtifactInventory create(boolean isClient) {
        return isClient ? new Client() : new ArtifactInventory();
    }

    private ArtifactInventory() {
    }

    @Override
    public int method_5439() {
        return 2000;
    }

    @Override
    public boolean method_5442() {
        for (class_1799 stack : items)
            if (!stack.method_7960())
                return false;
        return true;
    }

    @Override
    public @NotNull class_1799 method_5438(int slot) {
        // Slots of 2000 or more read as field_8037 instead of failing. Callers must pass a
        // non-negative slot, since no lower bound is checked.
        if (slot >= 2000)
            return class_1799.field_8037;
        class_1799 stack = items.get(slot);
        // A stored stack whose item is not an ArtifactItem still stays in the list, but it reads
        // as field_8037.
        return stack.method_7909() instanceof ArtifactItem ? stack : class_1799.field_8037;
    }

    @Override
    public @NotNull class_1799 method_5434(int slot, int amount) {
        if (slot >= 2000)
            return class_1799.field_8037;
        return class_1262.method_5430(items, slot, amount);
    }

    @Override
    public @NotNull class_1799 method_5441(int slot) {
        if (slot >= 2000)
            return class_1799.field_8037;
        // Takes the stack out and leaves field_8037 in the slot. A slot that was already empty
        // returns field_8037 rather than the stored object.
        class_1799 itemStack = items.get(slot);
        items.set(slot, class_1799.field_8037);
        return itemStack.method_7960() ? class_1799.field_8037 : itemStack;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 2000)
            return;
        // EMPTY clears the slot; other non-artifact stacks are silently dropped and the slot keeps
        // its old content.
        if (stack.method_7960() || stack.method_7909() instanceof ArtifactItem) {
            items.set(slot, stack);
        }
    }

    // Sorts empty stacks last, then by artifact slot type, then by set
    @Override
    public void method_5431() {
        // Trace for a flower and a plume from any sets: the flower branch yields -1, so the flower
        // sorts first. Two plumes yield ArtifactSets.compareSet of their sets. The resulting order
        // is flower, plume, sands, goblet, circlet.
        items.sort((s1, s2) -> {
            if (s1.method_7960() && !s2.method_7960())
                return 1;
            if (s2.method_7960() && !s1.method_7960())
                return -1;
            if (s1.method_7960())
                return 0;
            return switch (s1.method_7909()) {
                // A flower compared with any other kind yields -1, so flowers always lead.
                case FlowerOfLifeItem flower -> {
                    if (s2.method_7909() instanceof FlowerOfLifeItem flower2) {
                        yield ArtifactSets.compareSet(flower.getSet(), flower2.getSet());
                    }
                    yield -1;
                }
                case PlumeOfDeathItem plume -> switch (s2.method_7909()) {
                    case FlowerOfLifeItem ignored -> 1;
                    case PlumeOfDeathItem plume2 -> ArtifactSets.compareSet(plume.getSet(), plume2.getSet());
                    case SandsOfEonItem ignored -> -1;
                    case GobletOfEonothemItem ignored -> -1;
                    case CircletOfLogosItem ignored -> -1;
                    default -> throw new IllegalStateException("Unexpected value: " + s2.method_7909());
                };
                case SandsOfEonItem sands -> switch (s2.method_7909()) {
                    case FlowerOfLifeItem ignored -> 1;
                    case PlumeOfDeathItem ignored -> 1;
                    case SandsOfEonItem sands2 -> ArtifactSets.compareSet(sands.getSet(), sands2.getSet());
                    case GobletOfEonothemItem ignored -> -1;
                    case CircletOfLogosItem ignored -> -1;
                    default -> throw new IllegalStateException("Unexpected value: " + s2.method_7909());
                };
                case GobletOfEonothemItem gob -> switch (s2.method_7909()) {
                    case FlowerOfLifeItem ignored -> 1;
                    case PlumeOfDeathItem ignored -> 1;
                    case SandsOfEonItem ignored -> 1;
                    case GobletOfEonothemItem gob2 -> ArtifactSets.compareSet(gob.getSet(), gob2.getSet());
                    case CircletOfLogosItem ignored -> -1;
                    default -> throw new IllegalStateException("Unexpected value: " + s2.method_7909());
                };
                // A circlet compared with any other kind yields 1, so circlets always trail.
                case CircletOfLogosItem circlet -> {
                    if (s2.method_7909() instanceof CircletOfLogosItem circlet2) {
                        yield ArtifactSets.compareSet(circlet.getSet(), circlet2.getSet());
                    }
                    yield 1;
                }
                // A non-empty stack whose item is none of the five kinds makes the whole sort
                // throw IllegalStateException.
                default -> throw new IllegalStateException("Unexpected value: " + s1.method_7909());
            };
        });
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        items.clear();
    }

    @Override
    public @NotNull Iterator<class_1799> iterator() {
        // Walks all 2000 backing slots, empties included, without the ArtifactItem filter that
        // method_5438 applies.
        return items.iterator();
    }

    public void restore(class_3222 player) {
        // This local list shadows the field. It is the given player's backing list, whose entries
        // are copied slot by slot into this one.
        class_2371<class_1799> items = player.getArtifactInventory().items;
        for (int i = 0; i < 2000; i++) {
            this.items.set(i, items.get(i));
        }
        method_5431();
    }

    public void load(class_5455 registries, class_2499 tag) {
        // The index i advances only for stored artifacts. Entries are packed from slot 0 in tag
        // order, and entries whose item is not an ArtifactItem use no slot.
        int i = 0;
        items.clear();
        for (class_2520 nbt : tag) {
            // Each tag element is cast to class_2487, so an element of any other tag type throws
            // ClassCastException.
            class_1799 stack = class_1799.method_57359(registries, (class_2487) nbt);
            if (stack.method_7909() instanceof ArtifactItem)
                items.set(i++, stack);
        }
        method_5431();
    }

    public boolean tryAdd(class_1799 stack) {
        if (!(stack.method_7909() instanceof ArtifactItem))
            return false;
        // The search runs from the last slot down. For example, with slots 0 to 4 filled, the
        // stack lands in slot 1999. Nothing here re-sorts.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).method_7960()) {
                // The slot takes stack.method_46651(1), and the caller's stack is then set to
                // count 0, so the caller sees it as fully used.
                items.set(i, stack.method_46651(1));
                stack.method_7939(0);
                return true;
            }
        }
        // Reached only when every one of the 2000 slots holds a stack.
        return false;
    }

    public int size() {
        // Counts the non-empty slots, whereas method_5439 always reports 2000.
        return (int) items.stream().filter(s -> !s.method_7960()).count();
    }

    /**
     * Client variant: reads return field_8037, writes and sorting do nothing, tryAdd refuses, and
     * method_5442 reports true. size(), iterator() and restore are not overridden, so they still
     * use the inherited list.
     */
    private static final class Client extends ArtifactInventory {
        @Override
        public boolean tryAdd(class_1799 stack) {
            return false;
        }

        @Override
        public void load(class_5455 registries, class_2499 tag) {
        }

        @Override
        public void method_5431() {
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
        }

        @Override
        public @NotNull class_1799 method_5438(int slot) {
            return class_1799.field_8037;
        }

        @Override
        public @NotNull class_1799 method_5441(int slot) {
            return class_1799.field_8037;
        }

        @Override
        public @NotNull class_1799 method_5434(int slot, int amount) {
            return class_1799.field_8037;
        }

        @Override
        public boolean method_5442() {
            return true;
        }
    }
}
