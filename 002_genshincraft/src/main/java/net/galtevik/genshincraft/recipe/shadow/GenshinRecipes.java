/*
 * Registers this mod's recipe types and serializers under the genshincraft namespace. The two type
 * fields are created when the class initializes, each through register. Recipe classes such as
 * TransmuteRecipe call registerSerializer from their own static initializers, and init forces
 * those initializers to run.
 */
package net.galtevik.genshincraft.recipe.shadow;

import java.lang.invoke.MethodHandles;

import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3956;
import net.minecraft.class_7923;

public class GenshinRecipes {

	public static final class_3956<CraftingBenchRecipe> CRAFTING = register("crafting");
	public static final class_3956<TransmuteRecipe> TRANSMUTE = register("transmute");

	/**
	 * Passes class_7923.field_41188, the namespaced id and a new anonymous class_3956 to
	 * class_2378.method_10230, and returns that call's result. Its toString gives, for example,
	 * "genshincraft:transmute".
	 */
	private static <T extends class_1860<?>> class_3956<T> register(String id) {
		return class_2378.method_10230(class_7923.field_41188, class_2960.method_60655("genshincraft", id), new class_3956<>() {

			@Override
			public String toString() {
				return String.format("%s:%s", "genshincraft", id);
			}
		});
	}

	public static <T extends class_1860<?>> class_1865<T> registerSerializer(String id, class_1865<T> serializer) {
		return class_2378.method_10230(class_7923.field_41189, class_2960.method_60655("genshincraft", id), serializer);
	}

	/**
	 * Being a static method here, init initializes GenshinRecipes first, so CRAFTING and TRANSMUTE
	 * exist before the recipe classes' static serializer fields run.
	 */
	public static void init() {
		// Forces the recipe classes to load so their serializers get registered
		try {
			MethodHandles.lookup().ensureInitialized(CraftingBenchRecipe.class);
			MethodHandles.lookup().ensureInitialized(TransmuteRecipe.class);
			MethodHandles.lookup().ensureInitialized(FoodWitherRecipe.class);
		} catch (Exception exception) {
			// ensureInitialized declares checked exceptions, so any failure is rethrown unchecked.
			throw new RuntimeException(exception);
		}
	}
}
