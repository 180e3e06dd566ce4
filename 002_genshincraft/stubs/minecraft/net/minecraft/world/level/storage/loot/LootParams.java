// Stand-in for Minecraft's LootParams: where loot is rolled (the level, the position, who opened
// it); the game's typed parameter sets are not needed by the stand-in's loot.
package net.minecraft.world.level.storage.loot;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public record LootParams(ServerLevel getLevel, BlockPos origin, @Nullable Entity thisEntity) {
}
