/*
 * Builds the REI display for the crafting recipe genshincraft:food_inject_wither. It scans the
 * item registry for every item whose default components include food. Each such item is paired
 * with a copy that has WITHER_INJECT set to true. The input and output lists are linked so their
 * entries cycle together. Everything is then wrapped, together with the wither potion, in a
 * shapeless crafting display bound to that recipe.
 */
package net.galtevik.genshincraft.linkage.rei;

import java.util.List;
import java.util.function.Function;

import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.plugin.common.displays.crafting.DefaultCustomShapelessDisplay;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.effect.GenshinPotions;
import net.galtevik.genshincraft.recipe.FoodWitherRecipe;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class FoodWitherRecipeFiller implements Function<RecipeHolder<FoodWitherRecipe>, Display> {
    @Override
    public Display apply(RecipeHolder<FoodWitherRecipe> recipe) {
        EntryIngredient.Builder inputBuilder = EntryIngredient.builder();
        EntryIngredient.Builder outputBuilder = EntryIngredient.builder();
        // Both builders are filled in the same loop, so entry i of the inputs and entry i of the
        // outputs are always the same food item.
        BuiltInRegistries.ITEM.forEach(item -> {
            if (item.components().has(DataComponents.FOOD)) {
                inputBuilder.add(EntryStacks.of(item));
                // The output stack has a count of 1 and a component patch that sets only
                // WITHER_INJECT to true.
                outputBuilder.add(EntryStacks.of(new ItemStack(Holder.direct(item), 1,
                        DataComponentPatch.builder().set(CustomComponents.WITHER_INJECT, true).build())));
            }
        });
        EntryIngredient inputs = inputBuilder.build();
        EntryIngredient outputs = outputBuilder.build();
        // Unifying the focuses links the two ingredients, so the input and output slots show
        // matching entries together.
        EntryIngredient.unifyFocuses(inputs, outputs);
        // orElseThrow fails if the client's recipe manager has no recipe with that identifier.
        return new DefaultCustomShapelessDisplay(
                DisplayRegistry.getInstance().getRecipeManager().byKey(ResourceLocation.fromNamespaceAndPath("genshincraft", "food_inject_wither")).orElseThrow(),
                List.of(inputs, EntryIngredients.of(GenshinPotions.wither_potion.get())),
                List.of(outputs));
    }
}
