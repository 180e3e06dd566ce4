// Stand-in for Mojang's Blaze3D VertexConsumer: only the members this project calls.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.FastColor;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Receives vertex data one attribute at a time, and each call returns the consumer so calls chain,
 * usually addVertex first and then that vertex's attributes. Implementers supply the six primitive
 * setters. The default methods turn float or packed colors, packed overlay and light values, and
 * pose-relative positions and normals into those setter calls.
 */
public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setUv1(int u, int v);

    VertexConsumer setUv2(int u, int v);

    VertexConsumer setNormal(float normalX, float normalY, float normalZ);

    default VertexConsumer setColor(float red, float green, float blue, float alpha) {
        // Scales each channel by 255 and truncates, so 1.0 gives 255 and 0.5 gives 127.
        return this.setColor((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
    }

    default VertexConsumer setColor(int color) {
        return this.setColor(FastColor.ARGB32.red(color), FastColor.ARGB32.green(color), FastColor.ARGB32.blue(color), FastColor.ARGB32.alpha(color));
    }

    default VertexConsumer setOverlay(int packedOverlay) {
        // The low 16 bits become u and the high 16 bits become v, and the mask removes any sign
        // bits from the shift. For example, 0x00F000F0 gives 240, 240.
        return this.setUv1(packedOverlay & 65535, packedOverlay >> 16 & 65535);
    }

    default VertexConsumer setLight(int packedLight) {
        return this.setUv2(packedLight & 65535, packedLight >> 16 & 65535);
    }

    default VertexConsumer setNormal(PoseStack.Pose pose, float normalX, float normalY, float normalZ) {
        // The normal is rotated by the pose into a new vector, so the caller's values stay
        // untouched.
        Vector3f normal = pose.transformNormal(normalX, normalY, normalZ, new Vector3f());
        return this.setNormal(normal.x(), normal.y(), normal.z());
    }

    default VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
        // JOML's transformPosition applies the whole matrix, translation included, before the
        // plain addVertex is called.
        Vector3f vector = pose.transformPosition(x, y, z, new Vector3f());
        return this.addVertex(vector.x(), vector.y(), vector.z());
    }
}
