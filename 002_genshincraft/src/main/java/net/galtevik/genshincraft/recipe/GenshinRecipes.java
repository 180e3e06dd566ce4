/*
 * Registers this mod's recipe types and serializers in the built-in registries, under the
 * genshincraft namespace. The two types are registered when this class initializes. Serializers
 * are registered by each recipe class's own static field through registerSerializer. init forces
 * those recipe classes to initialize, which also initializes this class.
 */
package net.galtevik.genshincraft.recipe;

import java.lang.invoke.MethodHandles;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.core.registries.BuiltInRegistries;

public class GenshinRecipes {

	public static final RecipeType<CraftingBenchRecipe> CRAFTING = register("crafting");
	public static final RecipeType<TransmuteRecipe> TRANSMUTE = register("transmute");

	private static <T extends Recipe<?>> RecipeType<T> register(String id) {
		// Each type is an anonymous RecipeType whose toString gives genshincraft:<id>, for example
		// genshincraft:crafting.
		return Registry.register(BuiltInRegistries.RECIPE_TYPE, ResourceLocation.fromNamespaceAndPath("genshincraft", id), new RecipeType<>() {

			@Override
			public String toString() {
				return String.format("%s:%s", "genshincraft", id);
			}
		});
	}

	public static <T extends Recipe<?>> RecipeSerializer<T> registerSerializer(String id, RecipeSerializer<T> serializer) {
		return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, ResourceLocation.fromNamespaceAndPath("genshincraft", id), serializer);
	}

	public static void init() {
		// Forces the recipe classes to load so their serializers get registered
		try {
			// ensureInitialized runs the class's static initializers if they have not run yet; its
			// checked access exception is rethrown unchecked.
			MethodHandles.lookup().ensureInitialized(CraftingBenchRecipe.class);
			MethodHandles.lookup().ensureInitialized(TransmuteRecipe.class);
			MethodHandles.lookup().ensureInitialized(FoodWitherRecipe.class);
		} catch (Exception exception) {
			throw new RuntimeException(exception);
		}
	}
}
