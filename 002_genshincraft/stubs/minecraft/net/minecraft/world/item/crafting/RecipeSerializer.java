// Stand-in for Minecraft's RecipeSerializer: only the members this project calls.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * A recipe kind's two codecs: codec reads and writes recipe data files, and streamCodec sends
 * recipes over the network.
 */
public interface RecipeSerializer<T extends Recipe<?>> {
    /**
     * 200 is the cooking time a smelting recipe gets when its data has no cookingtime field.
     */
    RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = register("smelting", new SimpleCookingSerializer<>(SmeltingRecipe::new, 200));

    /**
     * Registers under the default namespace and returns the serializer it was given, so the
     * constant keeps its concrete type S.
     */
    static <S extends RecipeSerializer<T>, T extends Recipe<?>> S register(String key, S recipeSerializer) {
        return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, ResourceLocation.withDefaultNamespace(key), recipeSerializer);
    }

    MapCodec<T> codec();

    StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();
}
