// Stand-in for Minecraft's CraftingContainer: only the members this project calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public interface CraftingContainer extends Container {
}
