// Stand-in for Minecraft's Frustum: only the members the stand-in's renderers call. What the camera sees, relative to its position.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

import org.joml.FrustumIntersection;
import org.joml.Matrix4f;

/**
 * Tests world-space boxes against a frustum that is built around the origin. Call prepare with the
 * camera position before isVisible, because every box is shifted by that position first. Until
 * prepare runs, the camera sits at zero.
 */
public class Frustum {
    private final FrustumIntersection intersection = new FrustumIntersection();
    private final Matrix4f matrix = new Matrix4f();
    private double camX;
    private double camY;
    private double camZ;

    public Frustum(Matrix4f frustum, Matrix4f projection) {
        // Computes projection times the view matrix into this.matrix, which leaves both arguments
        // unchanged, and then derives the clipping planes from the product.
        projection.mul(frustum, this.matrix);
        this.intersection.set(this.matrix);
    }

    public void prepare(double camX, double camY, double camZ) {
        this.camX = camX;
        this.camY = camY;
        this.camZ = camZ;
    }

    public boolean isVisible(AABB aabb) {
        // The subtraction happens in double before the cast to float, so precision holds far from
        // the origin. For example, minX 30000.2 with the camera at 30000.0 becomes 0.2.
        return this.intersection.testAab((float) (aabb.minX - this.camX), (float) (aabb.minY - this.camY), (float) (aabb.minZ - this.camZ), (float) (aabb.maxX - this.camX), (float) (aabb.maxY - this.camY), (float) (aabb.maxZ - this.camZ));
    }
}
