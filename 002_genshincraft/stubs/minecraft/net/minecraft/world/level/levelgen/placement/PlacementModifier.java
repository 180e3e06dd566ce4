// Stand-in for Minecraft's PlacementModifier: only the members this project calls.
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {
}
