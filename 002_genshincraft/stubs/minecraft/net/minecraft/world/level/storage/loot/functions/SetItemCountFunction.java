// Stand-in for Minecraft's SetItemCountFunction: the stack gets the count the provider gives.
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Sets the stack's count from a number provider; the stack it is given is changed and returned, so
 * the caller gets back the same object.
 */
public record SetItemCountFunction(NumberProvider value) implements LootItemFunction {
    /**
     * Read and written as a map with one "count" field, which takes anything NumberProvider.CODEC
     * accepts, so {"function": "set_count", "count": 3} and a uniform range both work.
     */
    public static final MapCodec<SetItemCountFunction> CODEC = NumberProvider.CODEC.fieldOf("count").xmap(SetItemCountFunction::new, SetItemCountFunction::value);

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        // getInt rounds the provider's float, and a uniform provider picks a whole number from min
        // to max inclusive; the result goes to setCount as is.
        stack.setCount(this.value.getInt(context));
        return stack;
    }

    @Override
    public MapCodec<? extends LootItemFunction> codec() {
        // Returning CODEC lets LootItemFunction.CODEC write this function back out under the
        // set_count id.
        return CODEC;
    }
}
