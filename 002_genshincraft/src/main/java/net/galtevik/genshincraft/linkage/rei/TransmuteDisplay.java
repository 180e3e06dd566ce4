/*
 * Converts a transmute recipe into REI entry lists. The recipe pushes each ingredient into a
 * Mapper, once for inputs and once for outputs. The Mapper makes one EntryIngredient per apply
 * call, in call order. When the recipe's outputByInput is true, the first input and first output
 * are linked so they cycle together.
 */
package net.galtevik.genshincraft.linkage.rei;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;

import java.util.List;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.galtevik.genshincraft.recipe.TransmuteRecipe;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;

public class TransmuteDisplay implements Display {
    private final List<EntryIngredient> inputs;
    private final List<EntryIngredient> outputs;

    public TransmuteDisplay(RecipeHolder<TransmuteRecipe> recipe) {
        Mapper mapper = new Mapper();
        recipe.value().getInput(mapper);
        inputs = mapper.build();
        // A fresh Mapper is needed because the builder only accumulates; reusing the first one
        // would put the inputs into the output list too.
        mapper = new Mapper();
        recipe.value().getOutput(mapper);
        outputs = mapper.build();
        // Linking uses the first entry of each list and throws if either list is empty.
        if (recipe.value().outputByInput()) EntryIngredient.unifyFocuses(inputs.getFirst(), outputs.getFirst());
    }

    @Override
    public List<EntryIngredient> getInputEntries() {
        return inputs;
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return outputs;
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return REIPlugin.TRANSMUTE;
    }

    private static class Mapper implements TransmuteRecipe.EntryMapper {
        private final ImmutableList.Builder<EntryIngredient> list = ImmutableList.builder();

        @SuppressWarnings("UnstableApiUsage")
        @Override
        public void apply(Either<List<Item>, TagKey<Item>> either, int count, DataComponentPredicate predicate) {
            // The left side is an explicit item list, which becomes one ingredient with one stack
            // per item. The right side is a tag, which becomes one ingredient from the tag's
            // members. Both apply the same count and the predicate's component patch to every
            // stack.
            either.ifLeft(items -> {
                EntryIngredient.Builder builder = EntryIngredient.builder();
                items.stream().map((item) -> new ItemStack(Holder.direct(item), count, predicate.asPatch())).map(EntryStacks::of).forEach(builder::add);
                list.add(builder.build());
            });
            either.ifRight(tag -> list.add(EntryIngredients.ofTag(tag, holder -> EntryStacks.of(new ItemStack(holder, count, predicate.asPatch())))));
        }

        public List<EntryIngredient> build() {
            return list.build();
        }
    }
}
