// Stand-in for Minecraft's RandomizableContainer: only the members this project calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;

public interface RandomizableContainer {
    void setLootTable(@Nullable ResourceKey<LootTable> lootTable);

    void setLootTableSeed(long seed);

    default void setLootTable(@Nullable ResourceKey<LootTable> lootTable, long seed) {
        this.setLootTable(lootTable);
        this.setLootTableSeed(seed);
    }
}
