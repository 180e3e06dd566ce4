// Stand-in for Minecraft's LevelData: only the members this project calls.
package net.minecraft.world.level.storage;

import net.minecraft.world.level.GameRules;

public interface LevelData {
    /**
     * The level's game rules.
     */
    GameRules getGameRules();
}
