// Stand-in for Minecraft's Recipe: only the members this project calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Contract every recipe kind meets: match an input, build its output, say whether it fits a grid
 * size, and name its serializer and type.
 */
public interface Recipe<T extends RecipeInput> {
    // Data form: {"type": serializer id, ...the serializer's fields}.
    Codec<Recipe<?>> CODEC = BuiltInRegistries.RECIPE_SERIALIZER.byNameCodec().dispatch(Recipe::getSerializer, RecipeSerializer::codec);

    boolean matches(T input, Level level);

    ItemStack assemble(T input, HolderLookup.Provider registries);

    boolean canCraftInDimensions(int width, int height);

    ItemStack getResultItem(HolderLookup.Provider registries);

    default NonNullList<ItemStack> getRemainingItems(T input) {
        // By default no slot leaves anything behind: the list is as long as the input and filled
        // with EMPTY.
        return NonNullList.withSize(input.size(), ItemStack.EMPTY);
    }

    /**
     * CODEC dispatches on this: the serializer's registry id becomes the "type" field and chooses
     * the codec for the remaining fields.
     */
    RecipeSerializer<?> getSerializer();

    RecipeType<?> getType();
}
