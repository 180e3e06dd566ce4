// Stand-in for Minecraft's RecipeBookMenu: only the members this project calls.
package net.minecraft.world.inventory;

import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeInput;

/**
 * Adds nothing to the base menu; the type parameters only tie a menu to its kind of recipe input
 * and recipe.
 */
public abstract class RecipeBookMenu<I extends RecipeInput, R extends Recipe<I>> extends AbstractContainerMenu {
    public RecipeBookMenu(MenuType<?> menuType, int containerId) {
        super(menuType, containerId);
    }
}
