// Stand-in for Minecraft's LevelRenderer: only the members this project calls.
package net.minecraft.client.renderer;

public class LevelRenderer {
}
