// Stand-in for Minecraft's RandomizableContainer: only the members this project calls; a container
// filled from a loot table (with a seed) the first time it is looked into.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;

public interface RandomizableContainer extends Container {
    @Nullable
    ResourceKey<LootTable> getLootTable();

    void setLootTable(@Nullable ResourceKey<LootTable> lootTable);

    long getLootTableSeed();

    void setLootTableSeed(long seed);

    @Nullable
    Level getLevel();

    default void setLootTable(@Nullable ResourceKey<LootTable> lootTable, long seed) {
        this.setLootTable(lootTable);
        // Sets the table, then the seed; unpacking reads both together.
        this.setLootTableSeed(seed);
    }

    /** The loot table's items go in (once: the table is then forgotten). */
    default void unpackLootTable(@Nullable Player player) {
        ResourceKey<LootTable> key = this.getLootTable();
        // Does nothing without a table or outside a server level, so on the client the table stays
        // in place.
        if (key != null && this.getLevel() instanceof ServerLevel level) {
            LootTable table = level.getServer().reloadableRegistries().getLootTable(key);
            // Cleared before filling, so a fill that reaches this container's own accessors cannot
            // unpack a second time.
            this.setLootTable(null);
            table.fill(this, new LootParams(level), this.getLootTableSeed());
        }
    }
}
