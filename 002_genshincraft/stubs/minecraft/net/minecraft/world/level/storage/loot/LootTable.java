// Stand-in for Minecraft's LootTable: only the members this project calls.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
