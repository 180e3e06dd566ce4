/*
 * Defines food items that restore hunger from one of three fixed tiers and, when eaten, also heal
 * a share of the eater's maximum health.
 */
package net.galtevik.genshincraft.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class GenshinCraftFood extends Item {
    private static final FoodProperties High = new FoodProperties.Builder().nutrition(6).saturationModifier(0.6F).build();
    private static final FoodProperties Normal = new FoodProperties.Builder().nutrition(3).saturationModifier(0.3F).build();
    private static final FoodProperties Low = new FoodProperties.Builder().nutrition(2).saturationModifier(0.1F).build();

    public GenshinCraftFood(int nutrition) {
        // 2 selects Low, 1 selects Normal, and any other value, including 0 or 3, selects High.
        super(new Properties().stacksTo(5).food(nutrition == 2 ? Low : nutrition == 1 ? Normal : High));
    }

    @Override
    public @NotNull ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Heals before super consumes the item; with 20 max health this restores 6.
        entity.heal(entity.getMaxHealth() * 0.3f);
        return super.finishUsingItem(stack, level, entity);
    }
}
