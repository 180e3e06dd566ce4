// Stand-in for Minecraft's Control: only the members this project calls.
package net.minecraft.world.entity.ai.control;

public interface Control {
}
