// Stand-in for Minecraft's Frustum: only the members this project calls.
package net.minecraft.client.renderer.culling;

public class Frustum {
}
