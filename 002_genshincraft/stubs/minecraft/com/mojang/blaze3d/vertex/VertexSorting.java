// Stand-in for Mojang's Blaze3D VertexSorting: only the members this project calls (the stand-in sorts no vertices).
package com.mojang.blaze3d.vertex;

public interface VertexSorting {
    /**
     * Has no methods, so the constant is only ever passed along, never asked to sort.
     */
    VertexSorting DISTANCE_TO_ORIGIN = new VertexSorting() {
    };
}
