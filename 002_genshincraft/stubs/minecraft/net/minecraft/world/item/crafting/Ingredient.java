// Stand-in for Minecraft's Ingredient: only the members this project calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import java.util.Arrays;
import java.util.function.Predicate;
import javax.annotation.Nullable;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Item matcher for recipes. It holds a list of item values and matches a stack when any value's
 * item equals the stack's item. Instances are made with of(...). In data an ingredient is a single
 * item id, and on the network it is a counted list of stacks.
 */
public final class Ingredient implements Predicate<ItemStack> {
    /**
     * Has no values, so it matches nothing; of() with no arguments returns this shared instance.
     */
    public static final Ingredient EMPTY = new Ingredient(new Ingredient.Value[0]);
    // Data form: {"item": id} (the game also reads a tag, or a list of either).
    public static final Codec<Ingredient> CODEC_NONEMPTY = BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").codec().xmap(item -> Ingredient.of(item), ingredient -> ingredient.getItems()[0].getItem());
    // Network form: the number of its stacks, then each.
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of((buffer, ingredient) -> {
        // Writes the number of values, which equals the number of stacks that follow, since
        // getItems maps each value to one stack.
        ByteBufCodecs.VAR_INT.encode(buffer, ingredient.values.length);
        for (ItemStack item : ingredient.getItems()) {
            ItemStack.STREAM_CODEC.encode(buffer, item);
        }
    }, buffer -> {
        // Each decoded stack becomes an ItemValue, so a round trip matches the same items; a count
        // of zero gives a new empty ingredient, not EMPTY.
        Ingredient.Value[] values = new Ingredient.Value[ByteBufCodecs.VAR_INT.decode(buffer)];
        for (int i = 0; i < values.length; i++) {
            values[i] = new Ingredient.ItemValue(ItemStack.STREAM_CODEC.decode(buffer));
        }
        return new Ingredient(values);
    });
    private final Ingredient.Value[] values;

    private Ingredient(Ingredient.Value[] values) {
        this.values = values;
    }

    public boolean test(@Nullable ItemStack stack) {
        if (stack == null) {
            return false;
        }
        // Matches on the first value whose item equals the stack's; count and other stack data
        // play no part.
        for (Ingredient.Value value : this.values) {
            if (value.test(stack)) {
                return true;
            }
        }
        return false;
    }

    public ItemStack[] getItems() {
        // Casts every value to ItemValue and returns the stored stacks themselves, not copies.
        return Arrays.stream(this.values).map(value -> ((Ingredient.ItemValue) value).item()).toArray(ItemStack[]::new);
    }

    public static Ingredient of() {
        return EMPTY;
    }

    public static Ingredient of(ItemLike... items) {
        // One value per argument, in order, with duplicates kept; of(A, B) matches stacks of A or
        // of B.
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
