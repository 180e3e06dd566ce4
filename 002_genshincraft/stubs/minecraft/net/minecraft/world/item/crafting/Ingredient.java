// Stand-in for Minecraft's Ingredient: only the members this project calls.
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(new Ingredient.Value[0]);
    // Data form: {"item": id}, {"tag": id}, or a list of those.
    public static final Codec<Ingredient> CODEC = codec(true);
    public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);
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

    // A single value is written on its own, several as a list.
    private static Codec<Ingredient> codec(boolean allowEmpty) {
        Codec<Ingredient.Value[]> list = Ingredient.Value.CODEC.listOf().comapFlatMap(values -> !allowEmpty && values.isEmpty()
                ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
                : DataResult.success(values.toArray(new Ingredient.Value[0])), List::of);
        return Codec.either(list, Ingredient.Value.CODEC).flatComapMap(
                either -> either.map(Ingredient::new, value -> new Ingredient(new Ingredient.Value[]{value})),
                ingredient -> {
                    if (ingredient.values.length == 1) {
                        return DataResult.success(Either.right(ingredient.values[0]));
                    }
                    return ingredient.values.length == 0 && !allowEmpty
                            ? DataResult.error(() -> "Item array cannot be empty, at least one item must be defined")
                            : DataResult.success(Either.left(ingredient.values));
                });
    }

    @Override
    public String toString() {
        return "Ingredient" + Arrays.toString(this.values);
    }

    interface Value extends Predicate<ItemStack> {
        Codec<Ingredient.Value> CODEC = Codec.xor(Ingredient.ItemValue.CODEC, Ingredient.TagValue.CODEC).xmap(
                either -> either.map(item -> item, tag -> tag),
                value -> value instanceof Ingredient.TagValue tag ? Either.right(tag) : Either.left((Ingredient.ItemValue) value));
    }

    record ItemValue(ItemStack item) implements Ingredient.Value {
        static final Codec<Ingredient.ItemValue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ItemStack.SIMPLE_ITEM_CODEC.fieldOf("item").forGetter(Ingredient.ItemValue::item)
        ).apply(instance, Ingredient.ItemValue::new));

        @Override
        public boolean test(ItemStack stack) {
            return stack.is(this.item.getItem());
        }
    }

    record TagValue(TagKey<Item> tag) implements Ingredient.Value {
        static final Codec<Ingredient.TagValue> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                TagKey.codec(Registries.ITEM).fieldOf("tag").forGetter(Ingredient.TagValue::tag)
        ).apply(instance, Ingredient.TagValue::new));

        @Override
        public boolean test(ItemStack stack) {
            return stack.is(this.tag);
        }
    }
}
