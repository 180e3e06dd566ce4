// Stand-in for Mojang's Blaze3D RenderCall: only the members this project uses.
package com.mojang.blaze3d.pipeline;

/**
 * What RenderSystem.recordRenderCall queues; execute takes no arguments.
 */
public interface RenderCall {
    void execute();
}
