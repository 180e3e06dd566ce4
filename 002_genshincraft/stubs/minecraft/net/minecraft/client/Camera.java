// Stand-in for Minecraft's Camera: only the members this project and the stand-in's renderers call.
// First person: at the entity's eyes, turned as it looks; detached (third person): 4 blocks back
// from there, or in front of the entity looking back at it (blocks do not stop it here).
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    @Nullable
    private Entity entity;
    private float xRot;
    private float yRot;
    private boolean detached;
    private final Quaternionf rotation = new Quaternionf();

    public void setup(BlockGetter level, Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        this.setRotation(entity.getYRot(), entity.getXRot());
        // The position is interpolated by partialTick and then raised to eye height.
        Vec3 position = entity.getPosition(partialTick);
        this.position = new Vec3(position.x, position.y + entity.getEyeHeight(), position.z);
        if (detached) {
            if (thirdPersonReverse) {
                // Front view: yaw turns by half a turn and pitch flips, so stepping back along the
                // new direction puts the camera in front, facing the entity.
                this.setRotation(this.yRot + 180.0F, -this.xRot);
            }
            // Steps 4 blocks back along the look direction; with pitch 0 the camera stays at eye
            // height.
            this.position = this.position.subtract(Vec3.directionFromRotation(this.xRot, this.yRot).scale(4.0));
        }
    }

    /**
     * Yaw comes first, then pitch. The fields are set before the quaternion so that the getters
     * and rotation() agree.
     */
    protected void setRotation(float yRot, float xRot) {
        this.xRot = xRot;
        this.yRot = yRot;
        // The angles are in degrees and converted to radians; for example, yaw 0 and pitch 0 give
        // a rotation of π about Y.
        this.rotation.rotationYXZ((float) Math.PI - yRot * (float) (Math.PI / 180.0), -xRot * (float) (Math.PI / 180.0), 0.0F);
    }

    public boolean isDetached() {
        return this.detached;
    }

    public Vec3 getPosition() {
        return this.position;
    }

    @Nullable
    public Entity getEntity() {
        return this.entity;
    }

    public float getXRot() {
        return this.xRot;
    }

    public float getYRot() {
        return this.yRot;
    }

    public Quaternionf rotation() {
        return this.rotation;
    }
}
