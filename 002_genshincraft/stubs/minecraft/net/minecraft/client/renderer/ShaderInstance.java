// Stand-in for Minecraft's ShaderInstance: only the members this project calls.
package net.minecraft.client.renderer;

/**
 * Has no members: instances carry no program and nothing is compiled or bound.
 */
public class ShaderInstance {
}
