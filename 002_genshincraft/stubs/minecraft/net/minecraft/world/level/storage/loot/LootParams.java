// Stand-in for Minecraft's LootParams: the level loot is rolled in; the game's typed parameter sets
// are not needed by the stand-in's loot.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

/**
 * The record's accessor is getLevel(), which LootTable calls to get the level's random.
 */
public record LootParams(ServerLevel getLevel) {
}
