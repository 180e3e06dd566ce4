// Stand-in for Mojang's Blaze3D PoseStack: only the members this project calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * The last pose in the deque is the current one. The constructor seeds an identity pose, and each
 * push and pop adds or removes one copy above it.
 */
public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        this.poseStack.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void translate(double x, double y, double z) {
        this.translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        this.poseStack.getLast().pose.translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        Pose pose = this.poseStack.getLast();
        pose.pose.scale(x, y, z);
        // A uniform scale only changes a normal's length, which transformNormal normalizes away. A
        // non-uniform one, such as (2, 1, 1), scales the normal matrix by (0.5, 1, 1).
        if (x != y || y != z) {
            pose.normal.scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    public void mulPose(Quaternionf quaternion) {
        Pose pose = this.poseStack.getLast();
        pose.pose.rotate(quaternion);
        pose.normal.rotate(quaternion);
    }

    public void mulPose(Matrix4f matrix) {
        Pose pose = this.poseStack.getLast();
        pose.pose.mul(matrix);
        // Normals take the inverse transpose of the matrix's 3x3 part, so they stay perpendicular
        // under shear and non-uniform scale.
        pose.normal.mul(new Matrix3f(matrix).invert().transpose());
    }

    public void pushPose() {
        Pose last = this.poseStack.getLast();
        // Copies both matrices, so changes made after a push leave the saved pose intact for
        // popPose to return to.
        this.poseStack.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    public void popPose() {
        this.poseStack.removeLast();
    }

    public Pose last() {
        return this.poseStack.getLast();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() {
            return this.pose;
        }

        public Vector3f transformNormal(float x, float y, float z, Vector3f destination) {
            // Writes into destination and normalizes it in place, so the result always has unit
            // length for a nonzero input.
            return this.normal.transform(x, y, z, destination).normalize();
        }
    }
}
