// Stand-in for Minecraft's Position: only the members this project calls.
package net.minecraft.core;

/**
 * A point in double coordinates; BlockPos.containing floors each one.
 */
public interface Position {
    double x();

    double y();

    double z();
}
