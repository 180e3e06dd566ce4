/*
 * Defines a special crafting recipe that injects wither into a food item. The recipe matches a
 * grid holding exactly two items: any item with a food component, and a water-bottle potion whose
 * potion contents equal one fixed value. `assemble` returns a single copy of the food carrying the
 * `WITHER_INJECT` component. `getRemainingItems` gives back a glass bottle in each potion slot.
 * The serializer is registered once, when the class initialises, and is returned by
 * `getSerializer`.
 */
package net.galtevik.genshincraft.recipe;

import java.util.List;
import java.util.Optional;

import net.galtevik.genshincraft.data.CustomComponents;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class FoodWitherRecipe extends CustomRecipe
{
    /**
     * Registered under "food_inject_wither". The serializer builds instances through the private
     * constructor, passing only the crafting book category.
     */
    private static final RecipeSerializer<FoodWitherRecipe> SERIALIZER = GenshinRecipes.registerSerializer("food_inject_wither",
            new SimpleCraftingRecipeSerializer<>(FoodWitherRecipe::new));
    /**
     * Expects the whole `POTION_CONTENTS` component to equal this value: no base potion, that
     * exact custom colour, and a single wither effect of 1100 ticks at amplifier 2. A stack with
     * an extra or different effect fails the test.
     */
    private static final DataComponentPredicate predicate = DataComponentPredicate.builder()
            .expect(DataComponents.POTION_CONTENTS, new PotionContents(Optional.empty(), Optional.of(4138027),
                    List.of(new MobEffectInstance(MobEffects.WITHER, 1100, 2)))).build();

    private FoodWitherRecipe(CraftingBookCategory category)
    {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level)
    {
        // Any stack with a food component is counted as food and never checked as a potion. So two
        // food items leave `hasPotion` false, and the recipe does not match.
        boolean hasFood = false, hasPotion = false;
        int count = 0;
        for (ItemStack stack : input.items())
        {
            if (!stack.isEmpty())
                count++;
            if (stack.has(DataComponents.FOOD))
            {
                hasFood = true;
                continue;
            }
            if (stack.is(Items.POTION) && predicate.test(stack))
                hasPotion = true;
        }
        // Only two non-empty stacks are allowed, so extra items of any kind stop the match.
        return count == 2 && hasFood && hasPotion;
    }

    @Override
    public @NotNull ItemStack assemble(CraftingInput input, HolderLookup.Provider provider)
    {
        for (ItemStack stack : input.items())
            if (stack.has(DataComponents.FOOD))
            {
                // Only one item of the food stack becomes the result, whatever the stack's count.
                // The copy keeps the food's other components.
                ItemStack copy = stack.copyWithCount(1);
                copy.set(CustomComponents.WITHER_INJECT, true);
                return copy;
            }
        // This is reached only when no stack has food, which a matching grid rules out.
        return ItemStack.EMPTY;
    }

    @Override
    public @NotNull NonNullList<ItemStack> getRemainingItems(CraftingInput input)
    {
        // Slots keep their positions in the input. Each slot that is not a potion leaves nothing
        // behind.
        NonNullList<ItemStack> list = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++)
        {
            if (input.getItem(i).is(Items.POTION))
                list.set(i, new ItemStack(Items.GLASS_BOTTLE));
        }
        return list;
    }

    @Override
    public boolean canCraftInDimensions(int width, int height)
    {
        // At least two slots are needed for the two ingredients, so a 2×1 or 1×2 grid already
        // fits.
        return width * height >= 2;
    }

    @Override
    public @NotNull RecipeSerializer<?> getSerializer()
    {
        return SERIALIZER;
    }
}
