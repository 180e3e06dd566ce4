// Stand-in for Minecraft's Tier: only the members this project calls.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;

public interface Tier {
    int getUses();

    float getSpeed();

    float getAttackDamageBonus();

    TagKey<Block> getIncorrectBlocksForDrops();

    int getEnchantmentValue();

    Ingredient getRepairIngredient();

    // The tier's blocks get no drops; the tool's own blocks are mined at the tier's speed and drop.
    default Tool createToolProperties(TagKey<Block> block) {
        // The deny rule comes first, so a block in both tags gives no drops, yet it still mines at
        // the tier's speed because that rule sets no speed; other blocks mine at 1.0, and each
        // block costs 1 wear.
        return new Tool(List.of(Tool.Rule.deniesDrops(this.getIncorrectBlocksForDrops()), Tool.Rule.minesAndDrops(block, this.getSpeed())), 1.0F, 1);
    }
}
