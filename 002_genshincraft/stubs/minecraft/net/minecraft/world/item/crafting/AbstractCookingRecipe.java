// Stand-in for Minecraft's AbstractCookingRecipe: only the members this project calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Shared body of single-input cooking recipes: one ingredient is turned into a copy of a fixed
 * result, along with its experience, cooking time, group and book category. Subclasses provide
 * getSerializer. Factory lets code build any subclass from the same six fields, and each subclass
 * fixes its own type.
 */
public abstract class AbstractCookingRecipe implements Recipe<SingleRecipeInput> {
    protected final RecipeType<?> type;
    protected final String group;
    private final CookingBookCategory category;
    protected final Ingredient ingredient;
    protected final ItemStack result;
    protected final float experience;
    protected final int cookingTime;

    public AbstractCookingRecipe(RecipeType<?> type, String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.group = group;
        this.category = category;
        this.ingredient = ingredient;
        this.result = result;
        this.experience = experience;
        this.cookingTime = cookingTime;
    }

    public boolean matches(SingleRecipeInput input, Level level) {
        // Tests only the input's single item; Ingredient compares the item alone, so the count
        // does not matter.
        return this.ingredient.test(input.item());
    }

    public ItemStack assemble(SingleRecipeInput input, HolderLookup.Provider registries) {
        // Returns a copy, so changes to the output never reach the stored result. getResultItem
        // returns the stored stack itself, so callers must not change that one.
        return this.result.copy();
    }

    public boolean canCraftInDimensions(int width, int height) {
        // Always true, because a single-slot input fits any grid.
        return true;
    }

    public ItemStack getResultItem(HolderLookup.Provider registries) {
        return this.result;
    }

    public float getExperience() {
        return this.experience;
    }

    public int getCookingTime() {
        return this.cookingTime;
    }

    public String getGroup() {
        return this.group;
    }

    public CookingBookCategory category() {
        return this.category;
    }

    public RecipeType<?> getType() {
        return this.type;
    }

    public interface Factory<T extends AbstractCookingRecipe> {
        /**
         * Takes every constructor argument except the type, which the subclass being created
         * supplies.
         */
        T create(String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime);
    }
}
