// Stand-in for Minecraft's CollisionGetter: only the members this project calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public interface CollisionGetter extends BlockGetter {
    // The real method also tests the collision shapes of entities (boats, shulkers); the stand-in has
    // blocks only.
    default boolean noCollision(@Nullable Entity entity, AABB collisionBox) {
        // True only when no block collision box meets the box.
        return this.getBlockCollisions(entity, collisionBox).isEmpty();
    }

    /** The boxes of the blocks' collision shapes that the area meets, in world coordinates. */
    default List<AABB> getBlockCollisions(@Nullable Entity entity, AABB area) {
        // Boxes are gathered in x, then y, then z order of block positions.
        List<AABB> boxes = new ArrayList<>();
        // The 1.0E-7 margin also scans blocks the area only touches: maxX 3.0 reaches block x 3,
        // and minX 2.0 reaches block x 1.
        for (int x = Mth.floor(area.minX - 1.0E-7); x <= Mth.floor(area.maxX + 1.0E-7); x++)
            for (int y = Mth.floor(area.minY - 1.0E-7); y <= Mth.floor(area.maxY + 1.0E-7); y++)
                for (int z = Mth.floor(area.minZ - 1.0E-7); z <= Mth.floor(area.maxZ + 1.0E-7); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB box : this.getBlockState(pos).getCollisionShape(this, pos).move(x, y, z).toAabbs())
                        if (box.intersects(area))
                            boxes.add(box);
                }
        return boxes;
    }
}
