// Stand-in for Minecraft's PathNavigation: only the members this project calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public abstract class PathNavigation {
    private boolean canFloat;

    public PathNavigation(Mob mob, Level level) {
    }

    public void setCanFloat(boolean canFloat) {
        this.canFloat = canFloat;
    }

    public boolean moveTo(Entity entity, double speed) {
        return false;
    }
}
