/*
 * Builds the REI display for injecting wither into food. It walks class_7923.field_41178 once and,
 * for each entry passing the component check, pairs the plain stack with a copy that has
 * CustomComponents.WITHER_INJECT set to true. The two lists go into a shapeless display whose
 * inputs are the plain food plus the wither potion and whose output is the injected food.
 */
package net.galtevik.genshincraft.linkage.rei.shadow;

import java.util.List;
import java.util.function.Function;

import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.plugin.common.displays.crafting.DefaultCustomShapelessDisplay;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.effect.shadow.GenshinPotions;
import net.galtevik.genshincraft.recipe.shadow.FoodWitherRecipe;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9326;
import net.minecraft.class_9334;

public class FoodWitherRecipeFiller implements Function<class_8786<FoodWitherRecipe>, Display> {
    @Override
    public Display apply(class_8786<FoodWitherRecipe> recipe) {
        // Both builders gain an element at the same moment, so index i in one matches index i in
        // the other.
        var foods = EntryIngredient.builder();
        var wither_foods = EntryIngredient.builder();
        class_7923.field_41178.forEach(item -> {
            if (item.method_57347().method_57832(class_9334.field_50075)) {
                foods.add(EntryStacks.of(item));
                // Each injected copy has a count of 1 and only the WITHER_INJECT component set to
                // true.
                wither_foods.add(EntryStacks.of(new class_1799(class_6880.method_40223(item), 1,
                        class_9326.method_57841().method_57854(CustomComponents.WITHER_INJECT, true).method_57852())));
            }
        });
        var foodsIngredient = foods.build();
        var wither_foodsIngredient = wither_foods.build();
        // Linking the focus of the two ingredients keeps the input and output showing the same
        // food as REI cycles through entries; this relies on the matching order above.
        EntryIngredient.unifyFocuses(foodsIngredient, wither_foodsIngredient);
        // orElseThrow throws NoSuchElementException if no recipe is registered under
        // genshincraft:food_inject_wither, so building this display fails without that recipe.
        return new DefaultCustomShapelessDisplay(DisplayRegistry.getInstance().getRecipeManager().method_8130(class_2960.method_60655("genshincraft", "food_inject_wither")).orElseThrow(), List.of(foodsIngredient, EntryIngredients.of(GenshinPotions.wither_potion.get())), List.of(wither_foodsIngredient));
    }
}
