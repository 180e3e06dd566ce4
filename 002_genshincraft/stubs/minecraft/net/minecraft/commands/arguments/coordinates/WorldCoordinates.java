// Stand-in for Minecraft's WorldCoordinates: three absolute or {@code ~} relative coordinates.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec3;

/**
 * Three world coordinates resolved together; each relative one is added to the source's matching
 * coordinate.
 */
public class WorldCoordinates implements Coordinates {
    private final WorldCoordinate x;
    private final WorldCoordinate y;
    private final WorldCoordinate z;

    public WorldCoordinates(WorldCoordinate x, WorldCoordinate y, WorldCoordinate z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Vec3 getPosition(CommandSourceStack source) {
        // For example, "~ 64 ~" from a source at (10, 70, -5) resolves to (10, 64, -5).
        Vec3 position = source.getPosition();
        return new Vec3(x.get(position.x), y.get(position.y), z.get(position.z));
    }

    /**
     * Reads three integer-or-tilde parts with one space between them, remembering the start so a
     * missing separator rewinds over the whole position.
     */
    public static WorldCoordinates parseInt(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        WorldCoordinate x = WorldCoordinate.parseInt(reader);
        expectSeparator(reader, start);
        WorldCoordinate y = WorldCoordinate.parseInt(reader);
        expectSeparator(reader, start);
        return new WorldCoordinates(x, y, WorldCoordinate.parseInt(reader));
    }

    public static WorldCoordinates parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        int start = reader.getCursor();
        WorldCoordinate x = WorldCoordinate.parseDouble(reader, centerCorrect);
        expectSeparator(reader, start);
        // y is never centered, so "10 64 10" with centering gives (10.5, 64, 10.5).
        WorldCoordinate y = WorldCoordinate.parseDouble(reader, false);
        expectSeparator(reader, start);
        return new WorldCoordinates(x, y, WorldCoordinate.parseDouble(reader, centerCorrect));
    }

    // The coordinates are separated by one space; without it the position is incomplete.
    static void expectSeparator(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead() || reader.peek() != ' ') {
            // Rewinding to the start rather than staying at the current cursor makes the
            // incomplete error point at the whole position.
            reader.setCursor(start);
            throw Vec3Argument.ERROR_NOT_COMPLETE.createWithContext(reader);
        }
        reader.skip();
    }
}
