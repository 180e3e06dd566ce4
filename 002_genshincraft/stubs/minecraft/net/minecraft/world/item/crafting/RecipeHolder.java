// Stand-in for Minecraft's RecipeHolder: only the members this project calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/**
 * Pairs a recipe with its id. RecipeManager keys recipes by that id.
 */
public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
}
