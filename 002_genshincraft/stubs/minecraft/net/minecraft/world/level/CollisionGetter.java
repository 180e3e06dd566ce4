// Stand-in for Minecraft's CollisionGetter: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public interface CollisionGetter extends BlockGetter {
    // The real method tests block and entity collision shapes; the stand-in has no world to test.
    default boolean noCollision(@Nullable Entity entity, AABB collisionBox) {
        return false;
    }
}
