// Stand-in for REI's EntryIngredients: only the members this project uses.
package me.shedaniel.rei.api.common.util;

import java.util.function.Function;

import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Static helpers that build ingredients from items, stacks and tags; the private constructor
 * prevents instances.
 */
public final class EntryIngredients {
    private EntryIngredients() {
    }

    public static EntryIngredient of(ItemLike item) {
        return of(new ItemStack(item));
    }

    /**
     * For example, of(item, 3) gives one entry whose stack has count 3, which the entry's text
     * shows as " x3".
     */
    public static EntryIngredient of(ItemLike item, int amount) {
        return of(new ItemStack(item, amount));
    }

    public static EntryIngredient of(ItemStack stack) {
        return EntryIngredient.of(EntryStacks.of(stack));
    }

    // One entry per element of the tag, in the client's registries.
    public static <S, T> EntryIngredient ofTag(TagKey<S> tagKey, Function<Holder<S>, EntryStack<T>> mapper) {
        // Each holder in the tag becomes one entry through the mapper, in the tag's iteration
        // order. It needs a loaded client level, and registryOrThrow fails if the tag's registry
        // is absent. An unknown tag gives an empty ingredient, because getOrCreateTag creates an
        // empty tag.
        EntryIngredient.Builder builder = EntryIngredient.builder();
        for (Holder<S> holder : BasicDisplay.registryAccess().registryOrThrow(tagKey.registry()).getOrCreateTag(tagKey)) {
            builder.add(mapper.apply(holder));
        }
        // build copies the gathered entries into an unmodifiable list.
        return builder.build();
    }
}
