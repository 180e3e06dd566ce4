package net.galtevik.genshincraft.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.food.FoodProperties;

import org.jetbrains.annotations.NotNull;

/**
 * Eating adds a flat 80 through heal rather than GenshinCraftFood's 30% share. The food
 * settings and the 80 are duplicated in BlockWrap and must be changed together.
 */
public class GenshinFruit extends Item {
    public GenshinFruit() {
        // Nutrition 2, saturation modifier 0.3 and fast eating; BlockWrap repeats these values.
        super(new Item.Properties()
                .food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F)
                        .fast().build()));
    }

    @Override
    public @NotNull ItemStack finishUsingItem(ItemStack stack, Level world, LivingEntity entity) {
        // Heals before super applies the food and shrinks the stack, for any living entity, not
        // only players.
        entity.heal(80.0F);
        return super.finishUsingItem(stack, world, entity);
    }

    /**
     * Same food values and same flat 80 as the outer class, but built on BlockItem so it is bound
     * to the given block.
     */
    public static class BlockWrap extends BlockItem {
        /**
         * The food values here must match the outer class.
         */
        public BlockWrap(Block block) {
            super(block,
                    new Item.Properties()
                            .food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F)
                                    .fast().build()));
        }

        @Override
        public @NotNull ItemStack finishUsingItem(ItemStack stack, Level world, LivingEntity entity) {
            entity.heal(80.0F);
            return super.finishUsingItem(stack, world, entity);
        }
    }
}
