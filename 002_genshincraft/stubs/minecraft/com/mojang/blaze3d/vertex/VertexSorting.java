// Stand-in for Mojang's Blaze3D VertexSorting: only the members this project calls.
package com.mojang.blaze3d.vertex;

import java.util.Arrays;
import java.util.Comparator;

import org.joml.Vector3f;

public interface VertexSorting {
    VertexSorting DISTANCE_TO_ORIGIN = byDistance(0.0F, 0.0F, 0.0F);

    static VertexSorting byDistance(float x, float y, float z) {
        Vector3f origin = new Vector3f(x, y, z);
        // Farthest first, as for translucent geometry.
        return vectors -> {
            Integer[] order = new Integer[vectors.length];
            for (int i = 0; i < order.length; i++) {
                order[i] = i;
            }
            Arrays.sort(order, Comparator.comparingDouble(i -> -origin.distanceSquared(vectors[i])));
            return Arrays.stream(order).mapToInt(Integer::intValue).toArray();
        };
    }

    int[] sort(Vector3f[] vectors);
}
