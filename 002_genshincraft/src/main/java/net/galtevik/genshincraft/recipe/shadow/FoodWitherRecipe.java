/*
 * Combines one stack that has component field_50075 with one class_1802.field_8574 stack that
 * passes predicate. The output is method_46651(1) of the first stack, with
 * CustomComponents.WITHER_INJECT set to true. Every field_8574 slot leaves a new field_8469 stack
 * behind. The overridden method_8115, method_8116 and method_8111 forward to matches, assemble and
 * getRemainingItems.
 */
package net.galtevik.genshincraft.recipe.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.effect.shadow.GenshinPotions;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_1937;
import net.minecraft.class_2371;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9329;
import net.minecraft.class_9334;
import net.minecraft.class_9694;

import org.jetbrains.annotations.NotNull;

public class FoodWitherRecipe extends class_1852 {
    private static final class_1865<FoodWitherRecipe> SERIALIZER = GenshinRecipes.registerSerializer("food_inject_wither", new class_1866<>(FoodWitherRecipe::new));
    /**
     * Built once when the class loads; it requires field_49651 to equal the value taken from
     * GenshinPotions.wither_potion, so field_8574 stacks with other contents are not counted as
     * the potion.
     */
    private static final class_9329 predicate = class_9329.method_57862().method_57872(class_9334.field_49651, GenshinPotions.wither_potion.get().method_57825(class_9334.field_49651, class_1844.field_49274)).method_57871();

    private FoodWitherRecipe(class_7710 itemFlags) {
        super(itemFlags);
    }

    public boolean matches(class_9694 container, class_1937 level) {
        boolean hasFood = false;
        boolean hasPotion = false;
        int count = 0;
        // Every non-empty stack is counted, so a third ingredient of any kind rejects the input.
        for (var stack : container.method_59989()) {
            if (!stack.method_7960()) count++;
            // Because of else if, a stack accepted as food is never also checked as the potion.
            if (stack.method_57826(class_9334.field_50075)) hasFood = true;
            else if (stack.method_31574(class_1802.field_8574) && predicate.method_57864(stack)) hasPotion = true;
        }
        // Needs exactly two stacks, one of each kind; two food stacks give a count of 2 but no
        // potion, so they fail.
        return count == 2 && hasFood && hasPotion;
    }

    public @NotNull class_1799 assemble(class_9694 shadowInput, class_7225.class_7874 arg) {
        for (var stack : shadowInput.method_59989()) {
            if (stack.method_57826(class_9334.field_50075)) {
                // Uses the first food stack found.
                var result = stack.method_46651(1);
                result.method_57379(CustomComponents.WITHER_INJECT, true);
                return result;
            }
        }
        // Only reached when no stack has field_50075, which matches already rules out.
        return class_1799.field_8037;
    }

    public @NotNull class_2371<class_1799> getRemainingItems(class_9694 container) {
        var nonnulllist = class_2371.method_10213(container.method_59983(), class_1799.field_8037);

        for (int i = 0; i < nonnulllist.size(); i++) {
            // Every field_8574 slot leaves a field_8469 stack, without predicate being checked
            // again; other slots leave nothing.
            if (container.method_59984(i).method_31574(class_1802.field_8574)) nonnulllist.set(i, new class_1799(class_1802.field_8469));
        }

        return nonnulllist;
    }

    @Override
    public boolean method_8113(int i, int j) {
        // The grid must hold at least two slots: 1×2 passes and 1×1 fails.
        return i * j >= 2;
    }

    @Override
    public @NotNull class_1865<?> method_8119() {
        return SERIALIZER;
    }

    @Override
    public @NotNull class_2371<class_1799> method_8111(class_9694 container) {
        return getRemainingItems(container);
    }

    @Override
    public @NotNull class_1799 method_8116(class_9694 container, class_7225.class_7874 provider) {
        return assemble(container, provider);
    }

    @Override
    public boolean method_8115(class_9694 container, class_1937 level) {
        return matches(container, level);
    }
}
