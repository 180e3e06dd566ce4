// Stand-in for Minecraft's LootItemFunction: only the members this project calls; what a loot
// entry does to its stack, written {"function": id, ...} (the stand-in reads set_count).
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.function.BiFunction;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

/**
 * Takes a stack and the context, and returns the stack to use.
 */
public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {
    ResourceLocation SET_COUNT = ResourceLocation.withDefaultNamespace("set_count");
    /**
     * Written {"function": id, ...}. Only set_count decodes; other ids fail with an error.
     * Encoding writes set_count for every function.
     */
    Codec<LootItemFunction> CODEC = ResourceLocation.CODEC.<MapCodec<? extends LootItemFunction>>flatXmap(
            id -> id.equals(SET_COUNT) ? DataResult.success(SetItemCountFunction.CODEC) : DataResult.error(() -> "Unknown loot function " + id),
            codec -> DataResult.success(SET_COUNT))
            .dispatch("function", LootItemFunction::codec, codec -> codec);

    /**
     * A function that does not override this throws when encoded.
     */
    default MapCodec<? extends LootItemFunction> codec() {
        throw new UnsupportedOperationException("Only functions read from data are written");
    }
}
