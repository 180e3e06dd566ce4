// Stand-in for Minecraft's ReloadableServerRegistries: the data registries read again on each
// reload (the stand-in's: the loot tables).
package net.minecraft.server;

import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ReloadableServerRegistries {
    /**
     * The loot tables read by the latest reload, keyed by their loot table registry key.
     */
    public static class Holder {
        private final Map<ResourceKey<LootTable>, LootTable> lootTables;

        public Holder(Map<ResourceKey<LootTable>, LootTable> lootTables) {
            this.lootTables = lootTables;
        }

        /** A table not in the data packs is the empty one. */
        public LootTable getLootTable(ResourceKey<LootTable> lootTableKey) {
            // A missing key yields LootTable.EMPTY, never null, so callers need no null check.
            return this.lootTables.getOrDefault(lootTableKey, LootTable.EMPTY);
        }
    }
}
