// Stand-in for Minecraft's ServerLevelAccessor: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
    /**
     * Returns the server level behind this accessor.
     */
    ServerLevel getLevel();
}
