/*
 * Defines one tool tier, QUANTUM, by implementing the game's Tier interface with fixed values:
 * 2031 uses, mining speed 9, attack damage bonus 4, enchantment value 15, and the netherite
 * incorrect-blocks tag. Each getter returns the matching constructor argument unchanged, while the
 * repair ingredient is built lazily.
 */
package net.galtevik.genshincraft.item;

import com.google.common.base.Suppliers;

import java.util.function.Supplier;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.NotNull;

public enum Tiers implements Tier {
    /**
     * Ingredient::of is passed as a Supplier, so it is called with no arguments, and only when the
     * repair ingredient is first read.
     */
    QUANTUM(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2031, 9.f, 4, 15, Ingredient::of);

    private final TagKey<Block> incorrectBlocksForDrops;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final Supplier<Ingredient> repairIngredient;

    Tiers(final TagKey<Block> incorrectBlocksForDrops, final int uses, final float speed, final float damage, final int enchantmentValue, final Supplier<Ingredient> supplier) {
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        // Guava's memoize runs the supplier at most once, on the first getRepairIngredient call,
        // and returns that same Ingredient afterwards.
        this.repairIngredient = Suppliers.memoize(supplier::get);
    }

    @Override
    public int getUses() {
        return uses;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getAttackDamageBonus() {
        return damage;
    }

    @Override
    @NotNull
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return incorrectBlocksForDrops;
    }

    @Override
    public int getEnchantmentValue() {
        return enchantmentValue;
    }

    @Override
    @NotNull
    public Ingredient getRepairIngredient() {
        return this.repairIngredient.get();
    }
}
