// Stand-in for Minecraft's LootItem: only the members this project calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    private LootItem(Holder<Item> item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
    }

    // The real entry holds the item's registry holder; the stand-in wraps the item directly.
    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return simpleBuilder((weight, quality, conditions, functions) -> new LootItem(Holder.direct(item.asItem()), weight, quality, conditions, functions));
    }
}
