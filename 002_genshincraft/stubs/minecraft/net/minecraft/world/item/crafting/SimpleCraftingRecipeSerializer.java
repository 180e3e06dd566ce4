// Stand-in for Minecraft's SimpleCraftingRecipeSerializer: only the members this project calls (a recipe that holds only its book category).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Serves recipes whose only data is their book category.
 */
public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

    // Data form: {"category": "misc"} (the default); network form: the category's id.
    public SimpleCraftingRecipeSerializer(SimpleCraftingRecipeSerializer.Factory<T> constructor) {
        // A missing "category" reads as MISC.
        this.codec = RecordCodecBuilder.mapCodec(instance -> instance.group(
                CraftingBookCategory.CODEC.fieldOf("category").orElse(CraftingBookCategory.MISC).forGetter(CraftingRecipe::category)
        ).apply(instance, constructor::create));
        // The network form carries the category alone, so the factory gets the same single
        // argument on both paths.
        this.streamCodec = StreamCodec.of((buffer, recipe) -> CraftingBookCategory.STREAM_CODEC.encode(buffer, recipe.category()), buffer -> constructor.create(CraftingBookCategory.STREAM_CODEC.decode(buffer)));
    }

    public MapCodec<T> codec() {
        return this.codec;
    }

    public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
        return this.streamCodec;
    }

    @FunctionalInterface
    public interface Factory<T extends CraftingRecipe> {
        T create(CraftingBookCategory category);
    }
}
