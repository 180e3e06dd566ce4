// Stand-in for Minecraft's Ingredient: only the members this project calls.
package net.minecraft.world.item.crafting;

import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(new ItemStack[0]);
    private final ItemStack[] itemStacks;

    private Ingredient(ItemStack[] itemStacks) {
        this.itemStacks = itemStacks;
    }

    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        for (ItemStack candidate : this.itemStacks) {
            if (candidate.is(stack.getItem())) {
                return true;
            }
        }
        return false;
    }

    public static Ingredient of() {
        return EMPTY;
    }
}
