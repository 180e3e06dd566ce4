// Stand-in for Minecraft's EntityDimensions: only the members this project calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

/**
 * Immutable entity size with eye height measured up from the feet; withEyeHeight and scalable
 * return new instances rather than changing this one.
 */
public record EntityDimensions(float width, float height, float eyeHeight) {
    /**
     * The box is centred on x and z and rests on y, so width 0.6 and height 1.8 at (0, 64, 0)
     * gives (-0.3, 64, -0.3) to (0.3, 65.8, 0.3).
     */
    public AABB makeBoundingBox(double x, double y, double z) {
        float f = this.width / 2.0F;
        return new AABB(x - (double) f, y, z - (double) f, x + (double) f, y + (double) this.height, z + (double) f);
    }

    public EntityDimensions withEyeHeight(float eyeHeight) {
        return new EntityDimensions(this.width, this.height, eyeHeight);
    }

    /**
     * Eye height defaults to 85% of the height, so a height of 1.8 gives 1.53.
     */
    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height, height * 0.85F);
    }
}
