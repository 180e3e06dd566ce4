// Stand-in for Minecraft's LootItem: only the members this project calls; an entry that makes a
// stack of one item. Data form: {"type": "minecraft:item", "name": item id, "weight": n,
// "functions": [...]} (conditions are not read).
package net.minecraft.world.level.storage.loot.entries;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    /**
     * A missing "weight" reads as 1, "quality" as 0 and "functions" as an empty list. Conditions
     * are not read and are always empty.
     */
    public static final MapCodec<LootItem> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("name").forGetter(entry -> entry.item),
            Codec.INT.optionalFieldOf("weight", 1).forGetter(entry -> entry.weight),
            Codec.INT.optionalFieldOf("quality", 0).forGetter(entry -> entry.quality),
            LootItemFunction.CODEC.listOf().optionalFieldOf("functions", List.of()).forGetter(entry -> entry.functions)
    ).apply(instance, (item, weight, quality, functions) -> new LootItem(item, weight, quality, List.of(), functions)));
    private final Holder<Item> item;

    private LootItem(Holder<Item> item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    // The real entry holds the item's registry holder; the stand-in's builder wraps the item directly.
    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        // Entries built here hold a direct holder of the item rather than a registry reference.
        return simpleBuilder((weight, quality, conditions, functions) -> new LootItem(Holder.direct(item.asItem()), weight, quality, conditions, functions));
    }

    @Override
    protected ItemStack createItemStack(LootContext context) {
        // The stack is made from the item alone. The context and quality are not used here.
        return new ItemStack(this.item);
    }

    @Override
    protected MapCodec<? extends LootPoolEntryContainer> codec() {
        return CODEC;
    }
}
