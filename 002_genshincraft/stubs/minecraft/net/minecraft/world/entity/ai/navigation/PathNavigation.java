// Stand-in for Minecraft's PathNavigation: only the members this project calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    public PathNavigation(Mob mob, Level level) {
    }

    // No paths are found, so whether they may cross water does not matter.
    public void setCanFloat(boolean canFloat) {
    }

    /**
     * Never starts a path. It always reports false, and the mob is not moved by it.
     */
    public boolean moveTo(Entity entity, double speed) {
        return false;
    }
}
