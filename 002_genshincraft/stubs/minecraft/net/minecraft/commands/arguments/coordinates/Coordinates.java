// Stand-in for Minecraft's Coordinates: only the members this project needs.
package net.minecraft.commands.arguments.coordinates;

public interface Coordinates {
}
