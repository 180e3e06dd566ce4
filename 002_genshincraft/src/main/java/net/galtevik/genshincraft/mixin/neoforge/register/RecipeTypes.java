/*
 * Registers recipe types and serializers from `GenshinRecipes` on NeoForge's deferred
 * `RECIPE_TYPES` and `RECIPE_SERIALIZERS` registers. Both methods return the same instance they
 * register.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.galtevik.genshincraft.recipe.GenshinRecipes;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinRecipes.class)
public class RecipeTypes {

    @Overwrite
    private static <T extends Recipe<?>> RecipeType<T> register(final String id) {
        // `RecipeType` is implemented anonymously only to give it a readable `toString`. For
        // example, id "forge" prints as "genshincraft:forge". `id` is final so the inner class can
        // capture it.
        var type = new RecipeType<T>() {
            @Override
            public String toString() {
                return String.format("%s:%s", "genshincraft", id);
            }
        };
        GenshinCraftNeoForge.RECIPE_TYPES.register(id, () -> type);
        return type;
    }

    @Overwrite
    public static <T extends Recipe<?>> RecipeSerializer<T> registerSerializer(String id, RecipeSerializer<T> recipeSerializer) {
        GenshinCraftNeoForge.RECIPE_SERIALIZERS.register(id, () -> recipeSerializer);
        return recipeSerializer;
    }
}
