// Stand-in for Mojang's Blaze3D RenderTarget: only the members this project calls or targets (no GL).
package com.mojang.blaze3d.pipeline;

public abstract class RenderTarget {
    /**
     * Does nothing: with no GL there is no framebuffer or viewport.
     */
    public void bindWrite(boolean setViewport) {
    }
}
