// Stand-in for Minecraft's Tiers: the vanilla tool tiers the project's vanilla items use.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

/**
 * Vanilla tool tiers as fixed values. Each constant passes its numbers to the constructor, and the
 * Tier getters return them unchanged. Tier's default createToolProperties combines the
 * incorrect-blocks tag and the speed into a tool's mining rules.
 */
public enum Tiers implements Tier {
    /**
     * IRON: blocks in INCORRECT_FOR_IRON_TOOL give no drops; 250 uses, mining speed 6.0, attack
     * bonus 2.0, enchantability 14; repaired with iron ingots.
     */
    IRON(BlockTags.INCORRECT_FOR_IRON_TOOL, 250, 6.0F, 2.0F, 14, () -> Ingredient.of(Items.IRON_INGOT));

    private final TagKey<Block> incorrectBlocksForDrops;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    /**
     * Kept as a supplier, so Items.IRON_INGOT is read when getRepairIngredient is called, not
     * while the enum constants are created.
     */
    private final Supplier<Ingredient> repairIngredient;

    Tiers(TagKey<Block> incorrectBlocksForDrops, int uses, float speed, float damage, int enchantmentValue, Supplier<Ingredient> repairIngredient) {
        this.incorrectBlocksForDrops = incorrectBlocksForDrops;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int getUses() {
        return this.uses;
    }

    @Override
    public float getSpeed() {
        return this.speed;
    }

    @Override
    public float getAttackDamageBonus() {
        return this.damage;
    }

    @Override
    public TagKey<Block> getIncorrectBlocksForDrops() {
        return this.incorrectBlocksForDrops;
    }

    @Override
    public int getEnchantmentValue() {
        return this.enchantmentValue;
    }

    @Override
    public Ingredient getRepairIngredient() {
        // Runs the supplier on each call, so every call gets a new Ingredient.
        return this.repairIngredient.get();
    }
}
