// Stand-in for Minecraft's IronGolem: only the members this project calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Has no behaviour of its own beyond AbstractGolem.
 */
public class IronGolem extends AbstractGolem {
    public IronGolem(EntityType<? extends IronGolem> entityType, Level level) {
        super(entityType, level);
    }
}
