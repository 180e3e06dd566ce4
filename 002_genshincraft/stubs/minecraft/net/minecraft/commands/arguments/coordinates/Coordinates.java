// Stand-in for Minecraft's Coordinates: a position typed in a command, resolved against the source.
package net.minecraft.commands.arguments.coordinates;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public interface Coordinates {
    Vec3 getPosition(CommandSourceStack source);

    default BlockPos getBlockPos(CommandSourceStack source) {
        Vec3 position = getPosition(source);
        // Each component is floored, so (1.7, -0.2, 3.0) gives (1, -1, 3).
        return BlockPos.containing(position.x, position.y, position.z);
    }
}
