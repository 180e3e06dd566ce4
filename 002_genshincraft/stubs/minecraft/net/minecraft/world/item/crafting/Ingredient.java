// Stand-in for Minecraft's Ingredient: only the members this project calls.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;
import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(new Ingredient.Value[0]);
    private final Ingredient.Value[] values;

    private Ingredient(Ingredient.Value[] values) {
        this.values = values;
    }

    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        for (Ingredient.Value value : this.values) {
            if (value.test(stack)) {
                return true;
            }
        }
        return false;
    }

    public static Ingredient of() {
        return EMPTY;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(item -> new Ingredient.ItemValue(new ItemStack(item))).toArray(Ingredient.Value[]::new));
    }

    interface Value extends Predicate<ItemStack> {
    }

    record ItemValue(ItemStack item) implements Ingredient.Value {
        @Override
        public boolean test(ItemStack stack) {
            return stack.is(this.item.getItem());
        }
    }
}
