// Stand-in for Mojang's Blaze3D BufferUploader: only the members the stand-ins call; the mesh goes to the stand-in RenderSystem, which keeps what it names.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

public class BufferUploader {
    /**
     * Draws nothing itself; the whole mesh goes to RenderSystem.drawMesh.
     */
    public static void drawWithShader(MeshData meshData) {
        RenderSystem.drawMesh(meshData);
    }
}
