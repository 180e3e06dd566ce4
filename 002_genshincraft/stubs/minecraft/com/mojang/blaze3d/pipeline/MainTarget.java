// Stand-in for Mojang's Blaze3D MainTarget: the window's render target (no GL).
package com.mojang.blaze3d.pipeline;

/**
 * Adds nothing; its type alone stands for the window's target.
 */
public class MainTarget extends RenderTarget {
}
