/*
 * Wraps a list of class_1799 as a class_9695: method_59984 reads a slot by index and method_59983
 * reports the list size.
 */
package net.galtevik.genshincraft.recipe.shadow;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_9695;

import org.jetbrains.annotations.NotNull;

public class CraftingBenchInput implements class_9695 {
    private final List<class_1799> items;

    public CraftingBenchInput(List<class_1799> items) {
        this.items = items;
    }

    @Override
    public @NotNull class_1799 method_59984(int slot) {
        // An index outside the list throws, as List.get does.
        return items.get(slot);
    }

    @Override
    public int method_59983() {
        return items.size();
    }
}
